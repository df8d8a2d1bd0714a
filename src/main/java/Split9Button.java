/*
 * Registers split9.gif under all four RolloverButton state keys, so the up, pressed and hover
 * states look alike; only the disabled entry passes true.
 */
import java.net.URL;

/**
 * <p>Description: Split 9 Button </p>
 */

public class Split9Button extends RolloverButton {

    public Split9Button(URL imageBase) {
        super(imageBase);
    }

    protected void initImages() {
        addImage("split9.gif", upImage, false);
        addImage("split9.gif", downImage, false);
        addImage("split9.gif", rolloverImage, false);
        addImage("split9.gif", disableImage, true);
    }
}
