/*
 * Registers split1.gif under all four RolloverButton state keys, so the up, pressed and hover
 * states look alike; only the disabled entry passes true.
 */
import java.net.URL;

/**
 * <p>Description: Split 1 Button </p>
 */

public class Split1Button extends RolloverButton {

    public Split1Button(URL imageBase) {
        super(imageBase);
    }

    protected void initImages() {
        addImage("split1.gif", upImage, false);
        addImage("split1.gif", downImage, false);
        addImage("split1.gif", rolloverImage, false);
        addImage("split1.gif", disableImage, true);
    }
}
