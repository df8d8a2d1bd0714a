/*
 * Registers PtzRight.gif under all four RolloverButton state keys, so the up, pressed and hover
 * states look alike; only the disabled entry passes true.
 */
import java.net.URL;

/**
 * <p>Description: Ptz Right Button </p>
 */

public class PtzRightButton extends RolloverButton {

    public PtzRightButton(URL imageBase) {
        super(imageBase);
    }

    protected void initImages() {
        addImage("PtzRight.gif", upImage, false);
        addImage("PtzRight.gif", downImage, false);
        addImage("PtzRight.gif", rolloverImage, false);
        addImage("PtzRight.gif", disableImage, true);
    }
}
