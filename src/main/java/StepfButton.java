import java.net.URL;

/**
 * <p>Description: Step forward Button </p>
 */

public class StepfButton extends RolloverButton {

    /**
     * 单步前进
     * @param imageBase URL 作为系统的图形基地址
     */
    public StepfButton(URL imageBase) {
        super(imageBase);

    }

    /**
     * 模板方法，装入正常，鼠标滚动，按下，禁灰的图形
     */
    protected void initImages() {
        // Runs from the superclass constructor, so it may use only fields inherited from
        // RolloverButton.
        addImage("stepf.gif", upImage, false);
        addImage("stepf.gif", downImage, false);
        addImage("stepf.gif", rolloverImage, false);
        addImage("stepf.gif", disableImage, true);
    }
}
