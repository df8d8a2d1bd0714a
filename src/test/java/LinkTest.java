/*
 * Checks login, the live view and the message log against a recorder started in this process on a
 * free port, driving the applet only through the Viewer helper's posted AWT events and reflective
 * field reads. Each test waits for the visible effect rather than assuming timing, and its Viewer
 * is closed after it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;

import org.junit.After;
import org.junit.Test;

// login, live view, message log, test panel
public class LinkTest
{
	private Viewer v;

	@After
	public void close()
	{
		v.close();
	}

	private String info()
	{
		// The login panel's info line, where refusals and connection errors appear.
		return v.<Label>get(v.get(v.applet, "MyPanel_passwd"), "label_info").getText();
	}

	@Test
	public void loginIsRefusedForAWrongPasswordThenAccepted() throws Exception
	{
		v = new Viewer("port=" + Viewer.startRecorder());
		Component login = v.get(v.applet, "MyPanel_passwd");
		v.submit("admin", "4321");
		v.waitFor("the refusal", () -> info().equals("Login failed"));
		// A refused login clears the password field but leaves the panel up.
		assertEquals("", v.<TextField>get(login, "textField_Passwd").getText());
		assertTrue(login.isVisible());

		v.submit("admin", "1234");
		v.waitFor("the main screen", () -> v.applet.MyPanel_List.isVisible());
		assertFalse(login.isVisible());
		assertTrue(v.applet.MyEdsrControl.isVisible());

		// leaving the page and coming back: the login panel takes a new Submit
		v.applet.stop();
		v.applet.start();
		assertTrue(login.isVisible());
		v.submit("admin", "1234");
		v.waitFor("the main screen again", () -> !login.isVisible());
	}

	@Test
	public void loginWithoutARecorderSaysNoConnection() throws Exception
	{
		// The port is taken from a socket closed at once, so nothing listens and the connection
		// itself fails.
		ServerSocket free = new ServerSocket(0);
		free.close();
		v = new Viewer("port=" + free.getLocalPort());
		v.submit("admin", "1234");
		v.waitFor("no connection", () -> info().equals("No connection to EDSR"));
	}

	@Test
	public void eachWindowShowsItsCameraLiveWithTheRecordersTime() throws Exception
	{
		v = Viewer.loggedIn();
		// With the default mapping, window w must show camera w, as judged by pictureCamera.
		for(int w = 0; w < 4; w++)
		{
			final int window = w;
			v.waitFor("camera " + (w + 1) + " in window " + w, () -> v.pictureCamera(window) == window);
		}
		v.waitFor("the time", () -> !v.time().startsWith("0000"));
		long shown = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(v.time()).getTime();
		// The time shown must be within three seconds of this machine's clock.
		assertTrue(v.time(), Math.abs(System.currentTimeMillis() - shown) < 3000);
		assertEquals("LIVE", v.status());
		Label indicator = v.applet.MyPanel_List.MyEdsrIndicator;
		v.waitFor("a second with pictures", () -> indicator.getText().startsWith(" ."));
	}

	@Test
	public void theMessageLogShowsTheNewestMessageOnItsBottomLine() throws Exception
	{
		v = Viewer.loggedIn();
		// Mask f is the default 2x2 grid on channels 0 to 3.
		v.waitForLog("CAMERA MASK f");
		v.click(v.applet.MyPanel_List, "button_refresh");
		v.waitForLog("LISTS: 4 SEG, 4 ALARMS");
		Object log = v.get(v.applet, "MyEdsrIndicator2");
		Label bottom = v.get(log, "Line0");
		Label above = v.get(log, "Line1");
		assertEquals("LISTS: 4 SEG, 4 ALARMS", bottom.getText());
		assertEquals("CAMERA MASK f", above.getText());
		// Line0 holds the newest message and sits below Line1.
		assertTrue(bottom.getY() > above.getY());
	}

	@Test
	public void theTestPanelConnectsPlaysAndShowsTheMessages() throws Exception
	{
		// The height parameter leaves room for the test panel at y 690 with height 190, so 690 +
		// 190 = 880.
		v = new Viewer("port=" + Viewer.startRecorder(), "test=true", "height=880");
		v.submit("admin", "1234");
		Component panel = v.get(v.applet, "MyTestPanel");
		v.waitFor("the test panel", () -> panel.isVisible());
		assertEquals(new Rectangle(0, 690, 728, 190), panel.getBounds());
		assertEquals(880, v.applet.getHeight());
		v.waitForLog("LOGIN ADMIN");

		// The reconnect button logs in a second time and pictures resume in window 0.
		v.click(panel, "button1");
		v.waitFor("connectServer success", () -> v.record().contains("connectServer success"));
		v.waitFor("a second login", () -> v.record().indexOf("LOGIN ADMIN") != v.record().lastIndexOf("LOGIN ADMIN"));
		Object window0 = ((Object[])v.get(v.applet, "cameraVideo"))[0];
		Object before = v.get(window0, "img");
		v.waitFor("a new picture in window 0", () -> v.get(window0, "img") != before);
		// The recorder refuses play outside control mode, yet the result is true because procCmd
		// reports only that the frame was sent.
		v.click(panel, "button2");
		v.waitForLog("NO REMOTE CONTROL FOR 4225");
		v.waitFor("the result", () -> v.record().contains("PLAY pressed. rseult=true"));
	}
}
