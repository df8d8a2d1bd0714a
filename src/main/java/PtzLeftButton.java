/*
 * Registers PtzLeft.gif under all four RolloverButton state keys, so the up, pressed and hover
 * states look alike; only the disabled entry passes true.
 */
import java.net.URL;

/**
 * <p>Description: Ptz Left Button </p>
 */

public class PtzLeftButton extends RolloverButton {

    public PtzLeftButton(URL imageBase) {
        super(imageBase);
    }

    protected void initImages() {
        addImage("PtzLeft.gif", upImage, false);
        addImage("PtzLeft.gif", downImage, false);
        addImage("PtzLeft.gif", rolloverImage, false);
        addImage("PtzLeft.gif", disableImage, true);
    }
}
