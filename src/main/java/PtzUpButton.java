/*
 * Registers ptzup.gif under all four RolloverButton state keys, so the up, pressed and hover
 * states look alike; only the disabled entry passes true.
 */
import java.net.URL;

/**
 * <p>Description: Ptz Up Button </p>
 */

public class PtzUpButton extends RolloverButton {

    public PtzUpButton(URL imageBase) {
        super(imageBase);
    }

    protected void initImages() {
        addImage("ptzup.gif", upImage, false);
        addImage("ptzup.gif", downImage, false);
        addImage("ptzup.gif", rolloverImage, false);
        addImage("ptzup.gif", disableImage, true);
    }
}
