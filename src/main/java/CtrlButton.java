/*
 * A rollover button that registers control.gif for the up, down, rollover and disabled images,
 * passing true only for the disabled one.
 */
import java.net.URL;

//========================================================================

public class CtrlButton extends RolloverButton
{
	public CtrlButton(URL url)
	{
		super(url);
	}

	protected void initImages()
	{
		addImage("control.gif", upImage, false);	
		addImage("control.gif", downImage, false);
		addImage("control.gif", rolloverImage, false);
		addImage("control.gif", disableImage, true);
	}
}
