/*
 * Shows a login panel, then a grid of camera windows with control bars, and exchanges framed
 * messages with the recorder over one TCP socket. The login thread sleeps on the applet's monitor
 * until a Submit sets clientPasswdReady, then procCmd(4115) opens the socket, sends user and
 * password, expects two 1s back, starts a reader thread and sends the channel mask. The reader
 * thread decodes typed messages into pictures, status, time, list and log updates. The socket and
 * its streams are shared by both threads and by UI callers, are changed only under the applet's
 * monitor, and closeConnection nulls them so later commands fail quietly.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.URL;
import java.util.ResourceBundle;

//========================================================================
// The EDSR LAN viewer applet: builds and joins the panels and talks to
// the recorder over TCP.
//========================================================================

public class EdsrComm extends Applet implements Runnable
{
	/**
	 * Loaded in init; every on-screen text, such as window titles and login errors, is looked up
	 * here by key.
	 */
	public ResourceBundle myMessages;
	public int video_state = 1;		// 1 = pictures may be drawn
	public int OPstate = 1;			// 1 = live/stopped, 0 = playing, 2 = recording
	/**
	 * Defaults to 16 and is replaced by the "module" parameter when one is given.
	 */
	public int EDSR_MODULE = 16;	// the recorder's camera count
	/**
	 * Set by set_active_split as rows * (480 / rows + 16), so each window row counts its 16-pixel
	 * title; 3 rows give 3 * 176 = 528.
	 */
	public int HEIGHT;				// height of the video area
	public panel_List MyPanel_List;
	public EdsrControl MyEdsrControl;

	private LogoPic MyLogoPic;
	private EdsrIndicator2 MyEdsrIndicator2;
	private panel_passwd MyPanel_passwd;
	private TestPanel MyTestPanel;
	private CameraControl MyCameraControl;
	private Label cameraTxt[] = new Label[16];
	private CameraVideo cameraVideo[] = new CameraVideo[16];
	/**
	 * Camera channel, 0-based, shown by each window; starts as window w showing channel w.
	 */
	private int ch_of_windows[] = new int[16];
	/**
	 * Windows per row and per column; only the first rows * rows windows are laid out as visible
	 * and fed pictures.
	 */
	private int rows;
	/**
	 * One bit per channel shown in a visible window, sent as p1 of command 0x1063.
	 */
	private int chMask;

	private String host;
	private int port;
	private Socket socket;
	private DataInputStream in;
	private DataOutputStream out;
	/**
	 * Set only once the socket has opened, so a failed login can be told apart from an unreachable
	 * recorder.
	 */
	private boolean recorderReached;
	/**
	 * The current login thread; stop nulls it so the waiting thread sees it is no longer current
	 * and ends, and start makes a new one only when it is null.
	 */
	private Thread loginThread;

	private boolean ctrlMode;
	private boolean clientPasswdReady;
	/**
	 * Pictures received since the last time message; the reader thread reports whether it was
	 * above zero and resets it.
	 */
	private int receiveImageCnt;
	private String searchStr = "";
	private String ptzStr = "";
	private String clientUser = "";
	private String clientPasswd = "";

//========================================================================

	public void init()
	{
		myMessages = ResourceBundle.getBundle("MessagesBundle");
		host = getParameter("host");
		if(host == null)
		{
			// With no "host" parameter the code base's host is used, and an empty host falls back
			// to localhost.
			host = getCodeBase().getHost();
		}
		if(host.length() == 0)
		{
			host = "localhost";
		}
		// Defaults to 6000; a non-numeric parameter makes parseInt throw and init stop there.
		port = getParameter("port") == null ? 6000 : Integer.parseInt(getParameter("port"));
		if(getParameter("module") != null)
		{
			EDSR_MODULE = Integer.parseInt(getParameter("module"));
		}

		// With no layout manager each component is placed only by its own setBounds calls.
		setLayout(null);
		setBackground(Color.darkGray);
		// Split 1 gives rows = 2, a 2x2 grid, and HEIGHT = 2 * (240 + 16) = 512.
		set_active_split(1);

		MyLogoPic = new LogoPic(this);
		add(MyLogoPic);
		MyEdsrIndicator2 = new EdsrIndicator2();
		add(MyEdsrIndicator2);
		MyPanel_passwd = new panel_passwd(this);
		add(MyPanel_passwd);
		if("true".equals(getParameter("test")))
		{
			MyTestPanel = new TestPanel(this);
			MyTestPanel.setBounds(new Rectangle(0, 690, 728, 190));
			add(MyTestPanel);
		}
		// All 16 windows are built once; a later split only changes their bounds and visibility.
		for(int w = 0; w < 16; w++)
		{
			ch_of_windows[w] = w;
			cameraTxt[w] = new Label();
			cameraTxt[w].setForeground(Color.white);
			add(cameraTxt[w]);
			cameraVideo[w] = new CameraVideo(this, w);
			cameraVideo[w].setBackground(Color.black);
			add(cameraVideo[w]);
		}
		// Titles and the mask read ch_of_windows and rows, so they must follow the loop and
		// set_active_split.
		updateAllCameraTxt();
		updateChMask();
		MyCameraControl = new CameraControl(this);
		add(MyCameraControl);
		MyEdsrControl = new EdsrControl(this, 728, 56);
		add(MyEdsrControl);
		MyPanel_List = new panel_List(this);
		add(MyPanel_List);

		// until login only the logo and the login panel show
		Component c[] = getComponents();
		for(int i = 0; i < c.length; i++)
		{
			c[i].setVisible(c[i] == MyLogoPic || c[i] == MyPanel_passwd);
		}
	}

//========================================================================

	public synchronized void start()
	{
		if(loginThread == null)
		{
			// After stop ended the previous thread and closed the socket, the login panel must be
			// shown again for a new Submit.
			MyPanel_passwd.setVisible(true);	// a stop closed the connection: log in again
			loginThread = new Thread(this);
			loginThread.setDaemon(true);
			loginThread.start();
		}
	}

	public synchronized void stop()
	{
		// Clearing the field and waking waiters makes waitPasswd return false in the old thread;
		// closing the socket makes its reader's next read fail so that thread ends too.
		loginThread = null;
		notifyAll();
		closeConnection();
	}

	public void destroy()
	{
		stop();
	}

//========================================================================
// The login thread: waits for each Submit until the recorder accepts it.

	public void run()
	{
		// One pass per Submit; only an accepted login ends the loop, while a refused one reports
		// and waits for the next Submit.
		while(waitPasswd())
		{
			if(procCmd(4115, 0, 0))
			{
				showMainScreen();
				return;
			}
			// No socket at all means no connection; an opened socket means the recorder answered
			// but refused the login or dropped.
			final String info = myMessages.getString(recorderReached ? "m006_LoginFail" : "m007_NoConnection");
			// after panel_passwd has cleared its info line for this Submit
			EventQueue.invokeLater(new Runnable()
			{
				public void run()
				{
					MyPanel_passwd.updateInfo(info);
					MyPanel_passwd.clearPasswd();
				}
			});
		}
	}

	private synchronized boolean waitPasswd()
	{
		// Sleeps until a Submit is pending or this thread stops being the current login thread.
		while(!clientPasswdReady && loginThread == Thread.currentThread())
		{
			try
			{
				wait();
			}
			catch(InterruptedException e)
			{
				return false;
			}
		}
		// Consumes the Submit so each one is tried once; returns false when stop has replaced the
		// thread, which ends run.
		clientPasswdReady = false;
		return loginThread == Thread.currentThread();
	}

	private void showMainScreen()
	{
		Component c[] = getComponents();
		for(int i = 0; i < c.length; i++)
		{
			// Everything but the login panel, including the test panel when it exists, becomes
			// visible.
			c[i].setVisible(c[i] != MyPanel_passwd);
		}
		updateCamera();
		updateCameraControlPos();
		updateEdsrControlPos();
	}

//========================================================================
// Commands to the recorder: int cmd, int p1, int p2, UTF text.

	public synchronized boolean procCmd(int cmd, int p1, int p2)
	{
		if(cmd == 4115)
		{
			// Login means reconnecting and then at once sending the channel mask; with the default
			// 2x2 grid on channels 0 to 3 that mask is 0xf.
			return connectServer() && procCmd(0x1063, 0, 0);
		}
		String text = "";
		if(cmd == 0x1063)
		{
			p1 = chMask;
		}
		else if(cmd == 4216)
		{
			text = searchStr;
		}
		else if(cmd == 4246)
		{
			text = ptzStr;
		}
		// A closed or never-opened connection makes every command report false without sending.
		if(out == null)
		{
			return false;
		}
		try
		{
			send(cmd, p1, p2, text);
			return true;
		}
		catch(IOException e)
		{
			// A failed write drops the connection, so later commands return false until the next
			// login.
			closeConnection();
			return false;
		}
	}

	private void send(int cmd, int p1, int p2, String text) throws IOException
	{
		// Each frame is three big-endian ints and a modified UTF-8 string with a two-byte length,
		// flushed at once because the stream is buffered.
		out.writeInt(cmd);
		out.writeInt(p1);
		out.writeInt(p2);
		out.writeUTF(text);
		out.flush();
	}

	private boolean connectServer()
	{
		// Any previous connection is dropped first, so at most one socket is open.
		closeConnection();
		recorderReached = false;
		try
		{
			socket = new Socket(host, port);
			recorderReached = true;
			in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
			// User and password travel together in the text field, with nothing between them.
			send(4115, 0, 0, clientUser + clientPasswd);
			// The reply must be two ints both equal to 1; anything else, or an end of stream,
			// closes the socket and fails the login.
			if(in.readInt() == 1 && in.readInt() == 1)
			{
				// The reader gets this connection's own stream, so after a reconnect it can tell
				// that it is stale.
				final DataInputStream din = in;
				Thread reader = new Thread()
				{
					public void run()
					{
						readRecorder(din);
					}
				};
				reader.setDaemon(true);
				reader.start();
				return true;
			}
		}
		catch(IOException e)
		{
		}
		closeConnection();
		return false;
	}

	private synchronized void closeConnection()
	{
		try
		{
			if(socket != null)
			{
				socket.close();
			}
		}
		catch(IOException e)
		{
		}
		socket = null;
		in = null;
		// procCmd checks out for null, so these nulls turn later commands into quiet failures.
		out = null;
	}

//========================================================================
// The reader thread: what the recorder sends, one int type and its payload.

	private void readRecorder(DataInputStream din)
	{
		try
		{
			while(true)
			{
				// Every message starts with an int type; its payload layout depends on that type.
				int type = din.readInt();
				switch(type)
				{
				case 2:		// picture
					int ch = din.readInt();
					byte data[] = new byte[din.readInt()];
					din.readFully(data);
					// Counted even when drawing is off, so the indicator still reports that
					// pictures arrive.
					receiveImageCnt++;
					if(video_state == 1)
					{
						// One Image is decoded per picture and shared by every visible window
						// showing that channel.
						Image image = Toolkit.getDefaultToolkit().createImage(data);
						for(int w = 0; w < rows * rows; w++)
						{
							if(ch_of_windows[w] == ch)
							{
								cameraVideo[w].setImage(image);
							}
						}
					}
					break;
				case 3:		// status
					MyPanel_List.showStatus1(din.readInt(), din.readUTF());
					break;
				case 4:		// time, once a second
					MyPanel_List.showTimeStr(din.readUTF());
					// The indicator shows whether any picture arrived since the previous time
					// message.
					MyPanel_List.MyEdsrIndicator.update(receiveImageCnt > 0);
					receiveImageCnt = 0;
					break;
				case 5:		// playback position
					MyEdsrControl.updatSearchBarPosi(din.readInt());
					break;
				case 6:		// segments
				case 7:		// alarms
					// Segments and alarms share one layout, a count and then that many UTF lines,
					// all read on this thread before the list is touched.
					final boolean alarms = type == 7;
					final String lines[] = new String[din.readInt()];
					for(int n = 0; n < lines.length; n++)
					{
						lines[n] = din.readUTF();
					}
					// after panel_List has put up its "Updating..." line
					EventQueue.invokeLater(new Runnable()
					{
						public void run()
						{
							fillList(alarms, lines);
						}
					});
					break;
				case 8:		// message
					String text = din.readUTF();
					// Each message goes to the message log and, when the test panel exists, onto
					// its text area as a line.
					MyEdsrIndicator2.update(text);
					if(MyTestPanel != null)
					{
						MyTestPanel.showStr(text + "\n");
					}
					break;
				}
			}
		}
		catch(IOException e)
		{
			synchronized(this)
			{
				// Only a stream still current is closed; after a reconnect or a stop the newer
				// state is left alone.
				if(in == din)
				{
					closeConnection();
				}
			}
		}
	}

	private void fillList(boolean alarms, String lines[])
	{
		// The chosen list is emptied and refilled in order, so it holds exactly the lines of the
		// last message.
		if(alarms)
		{
			MyPanel_List.removeAllListA();
		}
		else
		{
			MyPanel_List.removeAllListS();
		}
		for(int n = 0; n < lines.length; n++)
		{
			if(alarms)
			{
				MyPanel_List.appendListA(lines[n]);
			}
			else
			{
				MyPanel_List.appendListS(lines[n]);
			}
		}
	}

//========================================================================
// The windows: split, layout, titles and cameras.

	public void set_active_split(int split)
	{
		rows = split + 1;
		// Integer division: split 2 gives rows = 3 and windows 480 / 3 = 160 high.
		HEIGHT = rows * (480 / rows + 16);
	}

	public void updateCamera()
	{
		for(int w = 0; w < 16; w++)
		{
			// Window w sits in column w % rows and row w / rows; with rows = 3, window 4 is at x =
			// 4 + 720 / 3 = 244, y = 176.
			int x = 4 + (w % rows) * 720 / rows;
			int y = (w / rows) * (480 / rows + 16);
			cameraTxt[w].setBounds(x, y, 720 / rows, 16);
			cameraVideo[w].setBounds(x, y + 16, 720 / rows, 480 / rows);
			// Windows past the grid keep bounds but are hidden.
			cameraTxt[w].setVisible(w < rows * rows);
			cameraVideo[w].setVisible(w < rows * rows);
		}
	}

	public void set_ch_of_windows(int w, int ch)
	{
		ch_of_windows[w] = ch;
	}

	public void reload_ch_of_windows()
	{
		for(int w = 0; w < 16; w++)
		{
			cameraVideo[w].setChOfCameraVideo(ch_of_windows[w]);
		}
	}

	public void updateCameraTxt(int w)
	{
		// Channels are 0-based, titles 1-based: channel 6 is titled with the "Camera" text and 7.
		cameraTxt[w].setText(myMessages.getString("m601_Camera") + " " + (ch_of_windows[w] + 1));
	}

	public void updateAllCameraTxt()
	{
		for(int w = 0; w < 16; w++)
		{
			updateCameraTxt(w);
		}
	}

	public void clearAllCameraVideo()
	{
		for(int w = 0; w < 16; w++)
		{
			cameraVideo[w].voidImage();
		}
	}

	public void updateChMask()
	{
		int mask = 0;
		// Only visible windows count, and two windows on one channel set one bit; window 0 on
		// channel 6 in a 2x2 grid of 6, 1, 2, 3 gives 0x4e.
		for(int w = 0; w < rows * rows; w++)
		{
			mask |= 1 << ch_of_windows[w];
		}
		chMask = mask;
	}

	public void updateCameraControlPos()
	{
		// The camera bar sits right under the video area and the recorder bar 28 pixels lower, so
		// both move with HEIGHT.
		MyCameraControl.setBounds(new Rectangle(0, HEIGHT, 728, 28));
	}

	public void updateEdsrControlPos()
	{
		MyEdsrControl.setBounds(new Rectangle(0, HEIGHT + 28, 728, 56));
	}

	public void updatePanel_ListPos()
	{
		MyPanel_List.updatePanel_ListPos();
	}

//========================================================================

	public URL getURL()
	{
		return getCodeBase();
	}

	public void setCtrlMode(boolean mode)
	{
		ctrlMode = mode;
	}

	public boolean getCtrlMode()
	{
		return ctrlMode;
	}

	public void setReceiveImageCnt(int cnt)
	{
		receiveImageCnt = cnt;
	}

	public void setSearchStr(String str)
	{
		searchStr = str;
	}

	public void setPtzStr(String str)
	{
		ptzStr = str;
	}

	public void setClientUser(String user)
	{
		clientUser = user;
	}

	public void setClientPasswd(String passwd)
	{
		clientPasswd = passwd;
	}

	public synchronized void setClientPasswdReady(boolean ready)
	{
		// Callers set user and password before this, since the login thread reads them as soon as
		// it wakes.
		clientPasswdReady = ready;
		notifyAll();
	}
}
