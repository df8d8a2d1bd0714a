import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

// The viewer as AppletFrame starts it, driven through AWT events as a user's clicks arrive.
class Viewer
{
	final AppletFrame frame;
	final EdsrComm applet;

	Viewer(String... params) throws Exception
	{
		frame = new AppletFrame(params);
		applet = frame.applet;
	}

	// a recorder stand-in on a free port of this machine
	static int startRecorder() throws Exception
	{
		ServerSocket free = new ServerSocket(0);
		final int port = free.getLocalPort();
		free.close();
		Thread server = new Thread(() -> {
			try
			{
				EdsrServer.main(new String[] { String.valueOf(port), "ADMIN", "1234" });
			}
			catch(Exception e)
			{
				throw new RuntimeException(e);
			}
		});
		server.setDaemon(true);
		server.start();
		for(int i = 0; i < 100; i++)
		{
			try
			{
				new Socket("localhost", port).close();
				return port;
			}
			catch(Exception e)
			{
				Thread.sleep(50);
			}
		}
		throw new AssertionError("recorder did not start");
	}

	static Viewer loggedIn() throws Exception
	{
		// test=true is needed because record() reads the test panel.
		Viewer v = new Viewer("port=" + startRecorder(), "test=true");
		v.submit("admin", "1234");
		v.waitFor("main screen", () -> !v.<Component>get(v.applet, "MyPanel_passwd").isVisible());
		// The first status message marks that the recorder is sending.
		v.waitFor("first status", () -> v.status().length() > 0);
		return v;
	}

	void submit(String user, String passwd)
	{
		Component login = get(applet, "MyPanel_passwd");
		this.<TextField>get(login, "textField_Account").setText(user);
		this.<TextField>get(login, "textField_Passwd").setText(passwd);
		click(login, "button_Submit");
	}

	void close()
	{
		post(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
	}

	@SuppressWarnings("unchecked")
	<T> T get(Object owner, String name)
	{
		try
		{
			// Only fields declared on the object's own class are found; a missing name fails the
			// test.
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T)f.get(owner);
		}
		catch(ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	static void post(AWTEvent e)
	{
		// Posted events run on the event dispatch thread in posting order, after earlier queued
		// work.
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(e);
	}

	// a press on a button, an image button or a menu item
	void click(Object owner, String name)
	{
		Object c = get(owner, name);
		if(c instanceof ImageButton)
		{
			Component b = (Component)c;
			// Image buttons react to the mouse, so a whole enter, press, release and exit sequence
			// is posted at (5, 5).
			for(int id : new int[] { MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_EXITED })
			{
				post(new MouseEvent(b, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
			}
		}
		else
		{
			// Buttons and menu items get an action event whose command is the field name.
			post(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, name));
		}
	}

	// a choice among check boxes or in a Choice
	void select(Object owner, String name, Object item)
	{
		Object c = get(owner, name);
		if(c instanceof java.awt.Checkbox)
		{
			((java.awt.Checkbox)c).setState(true);
		}
		else
		{
			((java.awt.Choice)c).select((String)item);
		}
		post(new ItemEvent((java.awt.ItemSelectable)c, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
	}

	void scroll(Object owner, String name, int value)
	{
		java.awt.Scrollbar s = get(owner, name);
		s.setValue(value);
		post(new AdjustmentEvent(s, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, value));
	}

	void waitFor(String what, BooleanSupplier condition)
	{
		// Polls every 50 ms for up to ten seconds, then fails with the message log.
		long end = System.currentTimeMillis() + 10000;
		while(!condition.getAsBoolean())
		{
			assertTrue("waited for " + what + "; log:\n" + log(), System.currentTimeMillis() < end);
			try
			{
				Thread.sleep(50);
			}
			catch(InterruptedException e)
			{
				throw new AssertionError(e);
			}
		}
	}

	// the message log, oldest line first
	String log()
	{
		Object ind = get(applet, "MyEdsrIndicator2");
		StringBuilder s = new StringBuilder();
		// Line5 is the oldest line and Line0 the newest.
		for(int i = 5; i >= 0; i--)
		{
			s.append(this.<Label>get(ind, "Line" + i).getText()).append('\n');
		}
		return s.toString();
	}

	// every message of the recorder, as the test panel keeps them
	String record()
	{
		return this.<java.awt.TextArea>get(get(applet, "MyTestPanel"), "textArea1").getText();
	}

	/**
	 * Position in the record just after the last line matched, so repeated text matches its next
	 * occurrence.
	 */
	private int seen;

	// waits for a message after those already waited for; returns its line from the text on
	String waitForLog(String text)
	{
		waitFor("message " + text, () -> record().indexOf(text, seen) >= 0);
		String r = record();
		int i = r.indexOf(text, seen);
		// Relies on each recorded message ending with a newline.
		seen = r.indexOf('\n', i);
		return r.substring(i, seen);
	}

	// which camera the picture in window w comes from, by the stand-in's colour for it; -1 for none
	int pictureCamera(int w)
	{
		java.awt.Image img = get(((Object[])get(applet, "cameraVideo"))[w], "img");
		// Pictures not 352 wide, or none yet, count as no camera.
		if(img == null || img.getWidth(null) != 352)
		{
			return -1;
		}
		java.awt.image.BufferedImage b = new java.awt.image.BufferedImage(352, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
		b.getGraphics().drawImage(img, 0, 0, null);
		java.awt.Color c = new java.awt.Color(b.getRGB(5, 5));
		float hsb[] = java.awt.Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
		// The hue at pixel (5, 5) in sixteenths gives the camera: a hue of 0.375 gives 6.
		return Math.round(hsb[0] * 16) % 16;
	}

	String status()
	{
		return this.<Label>get(applet.MyPanel_List, "label_Status1").getText();
	}

	String time()
	{
		return this.<Label>get(applet.MyPanel_List, "label_Time").getText();
	}
}
