/*
 * Lays out a gray strip of four split buttons and, when one is clicked, switches the shared
 * EdsrComm applet to the matching split layout and rebuilds the video view. Clicks arrive through
 * actionPerformed, which marks video as stopped, picks the split index, runs the applet's refresh
 * steps and then marks video as running again.
 */
import java.awt.Color;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

//========================================================================

public class CameraControl extends Panel implements ActionListener
{
	/**
	 * Shared applet that owns the split state, window-to-channel mapping and video flag; every
	 * click here is forwarded to it.
	 */
	private EdsrComm applet;
	private Split1Button ibutton_Split1;
	private Split4Button ibutton_Split4;
	private Split9Button ibutton_Split9;
	private Split16Button ibutton_Split16;

//========================================================================

	public CameraControl(EdsrComm edsrcomm)
	{
		applet = edsrcomm;
		URL url = applet.getURL();

		// With a null layout each button keeps the exact bounds set below; buttons are 40x26 and
		// start 57 pixels apart (x = 1, 58, 115, 172).
		setLayout(null);
		setBackground(Color.gray);

		ibutton_Split1 = new Split1Button(url);
		ibutton_Split1.setBounds(new Rectangle(1, 1, 40, 26));
		ibutton_Split1.addActionListener(this);
		add(ibutton_Split1);

		ibutton_Split4 = new Split4Button(url);
		ibutton_Split4.setBounds(new Rectangle(58, 1, 40, 26));
		ibutton_Split4.addActionListener(this);
		add(ibutton_Split4);

		ibutton_Split9 = new Split9Button(url);
		ibutton_Split9.setBounds(new Rectangle(115, 1, 40, 26));
		ibutton_Split9.addActionListener(this);
		add(ibutton_Split9);

		ibutton_Split16 = new Split16Button(url);
		ibutton_Split16.setBounds(new Rectangle(172, 1, 40, 26));
		ibutton_Split16.addActionListener(this);
		add(ibutton_Split16);
	}
	
//========================================================================

	public synchronized void actionPerformed(ActionEvent actionevent)
	{
		Object obj = actionevent.getSource();
		// Video is flagged off while the layout is rebuilt and back on at the end, so the view
		// changes without frames arriving mid-update.
		applet.video_state = 0;

		// Split buttons map to indices 0 to 3 in order 1, 4, 9, 16; any other source leaves the
		// split alone but still runs the refresh below.
		if (obj == ibutton_Split1) 
		{
			applet.set_active_split(0);
		}
		else if (obj == ibutton_Split4) 
		{
			applet.set_active_split(1);
		}
		else if (obj == ibutton_Split9) 
		{
			applet.set_active_split(2);
		}
		else if (obj == ibutton_Split16) 
		{
			applet.set_active_split(3);
		}
		applet.reload_ch_of_windows();
		applet.updateAllCameraTxt();
		applet.clearAllCameraVideo();
		applet.updateCamera();
                applet.updateEdsrControlPos();
		applet.updateCameraControlPos();
		applet.updatePanel_ListPos();
		applet.updateChMask();
		// The same command code is sent after a channel change in CameraVideo.
		applet.procCmd(0x1063, 0, 0);
		applet.video_state = 1;
	}
}
