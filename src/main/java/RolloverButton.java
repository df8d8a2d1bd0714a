import java.net.URL;

/**
 * <p>Description: Base Button with Mouse Over Image </p>
 */

public abstract class RolloverButton extends ImageButton {

	protected String upImage = "up";
	protected String downImage = "down";
	protected String rolloverImage = "rollover";
	protected String disableImage = "disabled";

	public RolloverButton(URL imageBase) {
		super(imageBase);
		// Images must be registered before setImage picks one; subclass overrides run before their
		// own fields are set.
		initImages();
		setImage(upImage);
	}

	/**
	* 设置图形按钮的状态，设置不同状态下的图形
	*/
	public void refreshImage() {
		// The disabled image wins over any mouse state.
		if (getButtonState() == DISABLED) { // 如果是禁灰按钮
			setImage(disableImage);
		}
		else {
			if (isMouseInside) { // 检查是否有鼠标在按钮内
				if (isMouseDown) { // 检查是否按下鼠标
					setImage(downImage);
				}
				else {
					setImage(rolloverImage);
				}
			}
			else {
				setImage(upImage);
			}
		}
	}

	/**
	* 如果期望每个按钮载入不同图像，需要使用多态
	* 此函数必须在每个继承此基类的派生类中覆盖
	*/
	protected abstract void initImages();

    /**
     * 处理鼠标滚动效应事件
     * @param state boolean true for mouse inside of button
     * @param pressed boolean true for mouse pressed
     */
    protected void handleRollover(boolean state, boolean pressed) {
        // state true means the pointer is inside; pressed then chooses the down image.
        if (state == true) {
            if (pressed)
                setImage(downImage);
            else
                setImage(rolloverImage);
        }
        else {
            setImage(upImage);
        }
    }

    /**
     * 当按钮被按下
     */
    protected void handleMousePressed() {
        setButtonState(ARMED);
        setImage(downImage);

    }

    /**
     * 当按钮被释放
     * @param state boolean 为真时表示，当前鼠标释放事件在按钮内
     */
    protected void handleMouseRelease(boolean state) {

        // Image and state follow isMouseInside, and that same flag is passed to the superclass.
        if (isMouseInside == true) {
            setImage(rolloverImage);
            setButtonState(OVER);

        }
        else {
            setImage(upImage);
            setButtonState(UNARMED);
        }
        super.handleMouseRelease(isMouseInside);
    }
    /**
     * 根据不同的参数设置按钮的状态
     * @param isEnabled true表示按钮可用, false表示禁灰
     */
    public void setEnabled(boolean isEnabled) {

        // The button state is set first because refreshImage reads it to choose the image.
        if (isEnabled) {
            setButtonState(UNARMED);
            super.setEnabled(true);
        }
        else {
            setButtonState(DISABLED); // set button as disabled
            super.setEnabled(false);
        }
        refreshImage(); // 刷新按钮状态
        repaint();
    }

}
