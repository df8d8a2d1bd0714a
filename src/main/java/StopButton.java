import java.net.URL;

/**
 * <p>Description: Stop Button </p>
 */

public class StopButton extends RolloverButton {

    /**
     * Stop Construct
     * @param imageBase URL
     */
    public StopButton(URL imageBase) {
        super(imageBase);
    }

    /**
     * initial the stop image
     * 覆盖
     */
    protected void initImages() {
        // Invoked by the superclass constructor, so only inherited image keys are usable at this
        // point.
        addImage("stop.gif", upImage, false);
        addImage("stop.gif", downImage, false);
        addImage("stop.gif", rolloverImage, false);
        addImage("stop.gif", disableImage, true);
    }
}
