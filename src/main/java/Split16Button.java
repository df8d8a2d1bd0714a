/*
 * Registers split16.gif under all four RolloverButton state keys, so the up, pressed and hover
 * states look alike; only the disabled entry passes true.
 */
import java.net.URL;

/**
 * <p>Description: Split 16 Button </p>
 */

public class Split16Button extends RolloverButton {

    public Split16Button(URL imageBase) {
        super(imageBase);
    }

    protected void initImages() {
        addImage("split16.gif", upImage, false);
        addImage("split16.gif", downImage, false);
        addImage("split16.gif", rolloverImage, false);
        addImage("split16.gif", disableImage, true);
    }
}
