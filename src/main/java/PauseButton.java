/*
 * Registers pause.gif under all four RolloverButton image names, setting the disable flag only for
 * the disabled one so that image is filtered.
 */
import java.net.URL;

public class PauseButton extends RolloverButton
{

public PauseButton(URL u)
{
    super(u);
}

protected void initImages()
{
addImage("pause.gif",upImage,false);
addImage("pause.gif",downImage,false);
addImage("pause.gif",rolloverImage,false);
addImage("pause.gif",disableImage,true);
}

}
