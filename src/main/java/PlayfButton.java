/*
 * Registers playf.gif under all four RolloverButton image names, setting the disable flag only for
 * the disabled one so that image is filtered.
 */
import java.net.URL;

public class PlayfButton extends RolloverButton
{

public PlayfButton(URL u)
{
    super(u);
}

protected void initImages()
{
addImage("playf.gif",upImage,false);
addImage("playf.gif",downImage,false);
addImage("playf.gif",rolloverImage,false);
addImage("playf.gif",disableImage,true);
}

}
