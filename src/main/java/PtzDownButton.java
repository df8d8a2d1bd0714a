/*
 * Registers PtzDown.gif under all four RolloverButton state keys, so the up, pressed and hover
 * states look alike; only the disabled entry passes true.
 */
import java.net.URL;

/**
 * <p>Description: Ptz Down Button </p>
 */

public class PtzDownButton extends RolloverButton {

    public PtzDownButton(URL imageBase) {
        super(imageBase);
    }

    protected void initImages() {
        addImage("PtzDown.gif", upImage, false);
        addImage("PtzDown.gif", downImage, false);
        addImage("PtzDown.gif", rolloverImage, false);
        addImage("PtzDown.gif", disableImage, true);
    }
}
