/*
 * Registers split4.gif under all four RolloverButton state keys, so the up, pressed and hover
 * states look alike; only the disabled entry passes true.
 */
import java.net.URL;

/**
 * <p>Description: Split 4 Button </p>
 */

public class Split4Button extends RolloverButton {

    public Split4Button(URL imageBase) {
        super(imageBase);
    }

    protected void initImages() {
        addImage("split4.gif", upImage, false);
        addImage("split4.gif", downImage, false);
        addImage("split4.gif", rolloverImage, false);
        addImage("split4.gif", disableImage, true);
    }
}
