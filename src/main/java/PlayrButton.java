/*
 * Registers playr.gif under all four RolloverButton image names, setting the disable flag only for
 * the disabled one so that image is filtered.
 */
import java.net.URL;

public class PlayrButton extends RolloverButton
{

public PlayrButton(URL u)
{
super(u);
}

protected void initImages()
{
addImage("playr.gif",upImage,false);
addImage("playr.gif",downImage,false);
addImage("playr.gif",rolloverImage,false);
addImage("playr.gif",disableImage,true);
}

}
