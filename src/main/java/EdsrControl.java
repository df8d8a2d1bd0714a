/*
 * Builds the control bar with fixed pixel positions: seven transport buttons, a mode toggle
 * button, a speed scrollbar, a search scrollbar and three caption labels. Button clicks go to
 * actionPerformed, which first handles the mode toggle. It then sends a different procCmd code for
 * the same transport button depending on whether the applet is in view or control mode, and
 * updates the applet's OPstate. Scrollbar moves are sent on by adjustmentValueChanged, and both
 * handlers are synchronized on this panel. The other public methods let the applet enable parts of
 * the bar, move the search bar or read the speed.
 */
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.net.URL;

public class EdsrControl extends Panel implements AdjustmentListener,
		ActionListener {

	/**
	 * Shared applet object: every handler reads its mode flag and OPstate and sends commands
	 * through its procCmd. The constructor calls it at once, so a null argument fails there.
	 */
	private EdsrComm applet;
	static final int EDSR_SCREEN_FULL = 0;
	static final int EDSR_SCREEN_QUAD = 1;
	static final int EDSR_STATE_LIVE = 1;
	static final int EDSR_STATE_REC = 2;
	static final int EDSR_STATE_PLAY = 3;
	static final int EDSR_STATE_UNKNOW = 4;

	private volatile int state = EDSR_STATE_UNKNOW;

	private int width, height;
	/**
	 * Handlers record the last pressed button here: 1 Playr, 2 Stop, 3 Playf, 4 Stepr, 5 Pause, 6
	 * Stepf, 7 Rec; they start as 2 and 3.
	 */
	private int x_curr_btn, x_last_btn, c_curr_btn, c_last_btn;
	private Color color_currCp, color_cp_ctrlMode;

	private PlayrButton ibutton_Playr;
	private StopButton ibutton_Stop;
	private PlayfButton ibutton_Playf;
	private SteprButton ibutton_Stepr;
	private PauseButton ibutton_Pause;
	private StepfButton ibutton_Stepf;
	private RecButton ibutton_Rec;
	private CtrlButton ibutton_ctrl;
	private Scrollbar scrollbar_speed, scrollbar_search;
	private Label label_Control, label_PlaySpeed, label_PlayPosition;

	public EdsrControl(EdsrComm ad, int w, int h) {
		
		applet = ad;
		width = w;
		height = h;
		URL u = applet.getURL();

		color_cp_ctrlMode = new Color(0, 64, 128);
		color_currCp = Color.gray;
		this.setLayout(null);
		this.setBackground(color_currCp);
		// Starts in view mode so the applet flag matches the hidden Rec button and the enabled
		// scrollbars set up below.
		applet.setCtrlMode(false);
		x_curr_btn = 2;
		c_curr_btn = 3;

		ibutton_Playr = new PlayrButton(u);
		ibutton_Stop = new StopButton(u);
		ibutton_Playf = new PlayfButton(u);
		ibutton_Stepr = new SteprButton(u);
		ibutton_Pause = new PauseButton(u);
		ibutton_Stepf = new StepfButton(u);
		ibutton_Rec = new RecButton(u);

		ibutton_ctrl = new CtrlButton(u);
		// AWT limits a scrollbar value to minimum up to maximum minus visible amount, so speed
		// runs 1..255 (280 - 25) and search runs 0..255 (265 - 10).
		scrollbar_speed = new Scrollbar(Scrollbar.HORIZONTAL, 32, 25, 1, 280);
		scrollbar_search = new Scrollbar(Scrollbar.HORIZONTAL, 0, 10, 0, 265);

		// Buttons are 40 pixels wide with a 1-pixel gap, so each x is 41 more than the last: 0,
		// 41, 82 and so on up to 287 for the toggle.
		ibutton_Playr.setBounds(new Rectangle(0, 1, 40, 26));
		ibutton_Playr.addActionListener(this);
		this.add(ibutton_Playr);

		ibutton_Stop.setBounds(new Rectangle(41, 1, 40, 26));
		ibutton_Stop.addActionListener(this);
		this.add(ibutton_Stop);

		ibutton_Playf.setBounds(new Rectangle(82, 1, 40, 26));
		ibutton_Playf.addActionListener(this);
		this.add(ibutton_Playf);

		ibutton_Stepr.setBounds(new Rectangle(123, 1, 40, 26));
		ibutton_Stepr.addActionListener(this);
		this.add(ibutton_Stepr);

		ibutton_Pause.setBounds(new Rectangle(164, 1, 40, 26));
		ibutton_Pause.addActionListener(this);
		this.add(ibutton_Pause);

		ibutton_Stepf.setBounds(new Rectangle(205, 1, 40, 26));
		ibutton_Stepf.addActionListener(this);
		this.add(ibutton_Stepf);

		ibutton_Rec.setBounds(new Rectangle(246, 1, 40, 26));
		ibutton_Rec.addActionListener(this);
		this.add(ibutton_Rec);
		ibutton_Rec.setVisible(false);

		ibutton_ctrl.setBounds(new Rectangle(287, 1, 40, 26));
		ibutton_ctrl.addActionListener(this);
		this.add(ibutton_ctrl);

		scrollbar_speed.setBounds(new Rectangle(328, 1, 91, 26));
		scrollbar_speed.addAdjustmentListener(this);

		// Replaces the initial value of 32; Scrollbar.setValue fires no AdjustmentEvent, so no
		// speed command is sent while the bar is being built.
		scrollbar_speed.setValue(63);
		add(scrollbar_speed, null);

		label_Control = new Label();
		label_PlaySpeed = new Label();
		label_PlayPosition = new Label();
		

		scrollbar_search.setBounds(new Rectangle(420, 1, 308, 26));
		scrollbar_search.addAdjustmentListener(this);
		add(scrollbar_search, null);

		label_Control.setForeground(Color.white);
		label_Control.setText(applet.myMessages
				.getString("m701_LanViewControl"));
		label_Control.setBounds(new Rectangle(39, 30, 291, 21));
		add(label_Control, null);
		

		label_PlaySpeed.setForeground(Color.white);
		label_PlaySpeed.setText(applet.myMessages
				.getString("m702_PlaybackSpeed"));
		label_PlaySpeed.setBounds(new Rectangle(329, 30, 136, 21));
		add(label_PlaySpeed);

		label_PlayPosition.setForeground(Color.white);
		label_PlayPosition.setBounds(new Rectangle(520, 30, 148, 21));
		label_PlayPosition.setText(applet.myMessages.getString("m703_PlaybackPosition"));
		add(label_PlayPosition);

	}

	public synchronized void actionPerformed(ActionEvent event) {

		Object object = event.getSource();

		if (object == ibutton_ctrl) {

			// Flips the mode flag and then reads it back, so the branch taken below is the mode
			// just entered.
			applet.setCtrlMode(!applet.getCtrlMode());
			if (applet.getCtrlMode()) {
				ibutton_Rec.setVisible(true);
				scrollbar_speed.setEnabled(false);
				scrollbar_search.setEnabled(false);

				// Entering control mode sends 4211, the code the view-mode Stop button sends, then
				// 4193, and turns off searching in the list panel.
				applet.procCmd(4211, 0, 0);
				applet.procCmd(4193, 0, 0);
				applet.MyPanel_List.setSearchEnable(false);
				label_Control.setText(applet.myMessages
						.getString("m704_LanViewAndRemoteControl"));
				label_Control.setBounds(new Rectangle(39, 30, 291, 21));
			} else {
				ibutton_Rec.setVisible(false);
				scrollbar_speed.setEnabled(true);
				scrollbar_search.setEnabled(true);

				applet.procCmd(4194, 0, 0);
				applet.MyPanel_List.setSearchEnable(true);
				label_Control.setText(applet.myMessages
						.getString("m701_LanViewControl"));
				label_Control.setBounds(new Rectangle(39, 30, 291, 21));
			}
		}

		// A toggle click also reaches this point, but it matches none of the buttons below and
		// ends at the final return.
		if (!applet.getCtrlMode()) { // view mode

			if (object == ibutton_Playr) {

				x_curr_btn = 1;
				applet.procCmd(4210, 0, 0);
				applet.procCmd(4213,
						scrollbar_speed.getValue(), 0);

				// Only Stop sets OPstate to 1, so camera video is cleared only when going from
				// stopped to playing; Stop clears it in the other direction, from OPstate 0.
				if (applet.OPstate == 1) {
					applet.clearAllCameraVideo();
				}
				applet.OPstate = 0;
				return;
			}

			if (object == ibutton_Stop) {
				x_curr_btn = 2;
				applet.procCmd(4211, 0, 0);
				if (applet.OPstate == 0) {
					applet.clearAllCameraVideo();
				}
				applet.OPstate = 1;
				return;
			}

			if (object == ibutton_Playf) {

				x_curr_btn = 3;
				applet.procCmd(4209, 0, 0);
				applet.procCmd(4213,
						scrollbar_speed.getValue(), 0);

				if (applet.OPstate == 1) {
					applet.clearAllCameraVideo();
				}
				applet.OPstate = 0;
				return;
			}

			if (object == ibutton_Stepr) { // Step Reverse

				x_curr_btn = 4;
				applet.procCmd(4243, 0, 0);

				applet.OPstate = 0;
				return;
			}
			if (object == ibutton_Pause) {
				 x_curr_btn = 5;
				 applet.procCmd(4212, 0, 0);
				 applet.OPstate = 0;
				 return;
			}
			// Unlike the other view-mode buttons, Stepf leaves OPstate unchanged.
			if (object == ibutton_Stepf) // Step Forward
			{
				x_curr_btn = 6;
				applet.procCmd(4244, 0, 0);
				return;
			}

		} else { // ctrl mode

			// Control mode sends its own codes, passes no speed argument and never clears camera
			// video.
			if (object == ibutton_Playr)
			{
				c_curr_btn = 1;
				applet.procCmd(4226, 0, 0);
				applet.OPstate = 0;
				return;
			}

			if (object == ibutton_Stop)
			{
				c_curr_btn = 2;
				applet.procCmd(4228, 0, 0);
				applet.OPstate = 1;
				return;
			}

			if (object == ibutton_Playf) {
				c_curr_btn = 3;

				applet.procCmd(4225, 0, 0);

				applet.OPstate = 0;
				return;
			}

			if (object == ibutton_Stepr) // Step Rev
			{
				x_curr_btn = 4;
				applet.procCmd(4230, 0, 0);

				applet.OPstate = 0;
				return;
			}

			if (object == ibutton_Pause) // pause
			{
				x_curr_btn = 5;
				applet.procCmd(4227, 0, 0);
				applet.OPstate = 0;
				return;
			}

			if (object == ibutton_Stepf) // Step Fwd
			{
				x_curr_btn = 6;
				applet.procCmd(4231, 0, 0);
				applet.OPstate = 0;
				return;
			}

			// The Rec button is visible only in control mode, and this is the only handler here
			// that sets OPstate to 2.
			if (object == ibutton_Rec)
			{
				c_curr_btn = 7;
				applet.procCmd(4229, 0, 0);
				applet.OPstate = 2;
				return;
			}

		} // else for control mode

		return;
	}

	/**
	 * Speed moves send 4213 with the raw value, the same call Playr and Playf make. Search moves
	 * reset the applet's received-image count and then send 4217 with the new position.
	 */
	public synchronized void adjustmentValueChanged(AdjustmentEvent event) {
		if (event.getAdjustable() == scrollbar_speed) {
			applet.procCmd(4213, scrollbar_speed.getValue(), 0);
		}
		if (event.getAdjustable() == scrollbar_search) {
			applet.setReceiveImageCnt(0);
			applet.procCmd(4217, scrollbar_search.getValue(), 0);
		}
	}

	/**
	 * Returns 2 to the power wParam, capped at 255: 3 gives 8, while 8 doubles up to 256 and is
	 * cut to 255. The loop stops once rval passes 255, so a large wParam cannot overflow; zero or
	 * a negative value returns 1.
	 */
	public int convertSpeed(int wParam) {
		int rval = 1;
		for (int swc = 0; swc < wParam && rval <= 255; swc++) {
			rval *= 2;
		}

		if (rval > 255) {
			rval = 255;
		}
		return rval;
	}

	public void setCpBgColor(Color c) {
		this.setBackground(c);
	}

	/**
	 * Also switches the mode toggle and the Rec button, even while Rec is hidden.
	 */
	public void ControlBtnEnabled(boolean enabled) {
		ibutton_Playr.setEnabled(enabled);
		ibutton_Stop.setEnabled(enabled);
		ibutton_Playf.setEnabled(enabled);
		ibutton_Stepr.setEnabled(enabled);
		ibutton_Pause.setEnabled(enabled);
		ibutton_Stepf.setEnabled(enabled);
		ibutton_Rec.setEnabled(enabled);
		ibutton_ctrl.setEnabled(enabled);
	}

	public void CtrlModeBtnEnabled(boolean enable) {
		ibutton_ctrl.setEnabled(enable);
	}

	public void SpeedScrollEnabled(boolean enable) {
		scrollbar_speed.setEnabled(enable);
	}

	public void SearchBarEnabled(boolean enable) {
		scrollbar_search.setEnabled(enable);
	}

	/**
	 * setValue clamps posi into 0..255 and fires no AdjustmentEvent, so moving the bar from code
	 * sends no 4217 command.
	 */
	public void updatSearchBarPosi(int posi) {
		scrollbar_search.setValue(posi);
	}

	/**
	 * Raw scrollbar value in 1..255, not passed through convertSpeed.
	 */
	public int getPlaySpeed() {
		return scrollbar_speed.getValue();
	}
}
