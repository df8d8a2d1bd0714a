import java.net.URL;

/**
 * <p>Description: All Record Button </p>
 */

public class RecButton extends RolloverButton {

	//Construct the Rec button
	public RecButton(URL imageBase) {
		super(imageBase);
    }

    /**
     * Runs from the superclass constructor, before any field of this class is initialized.
     */
    protected void initImages() {
        addImage("rec.gif", upImage, false);
        addImage("rec.gif", downImage, false);
        addImage("rec.gif", rolloverImage, false);
        addImage("rec.gif", disableImage, true);
    }
}
