import java.net.URL;

/**
 * <p>Description: Step Rear Button </p>
 */

public class SteprButton extends RolloverButton {

    /**
     * 单步后退
     * @param imageBase URL 作为系统的图形基地址
     */
    public SteprButton (URL imageBase) {
        super(imageBase);

    }

    /**
     * 模板方法，装入正常，鼠标滚动，按下，禁灰的图形
     */
    protected void initImages() {
        // Called during the superclass constructor; fields declared in this class are not yet
        // initialized.
        addImage("stepr.gif", upImage, false);
        addImage("stepr.gif", downImage, false);
        addImage("stepr.gif", rolloverImage, false);
        addImage("stepr.gif", disableImage, true);
    }

}
