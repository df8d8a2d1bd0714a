/*
 * Checks the screen before login, the window grid for each split and a window's camera menu, by
 * reading component bounds, texts and visibility through Viewer. Expected positions follow
 * EdsrComm's layout arithmetic: 720 / rows wide, 480 / rows high, plus a 16-pixel title per row.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;

// start, split, a window's camera
public class ScreenTest
{
	private Viewer v;

	@After
	public void close()
	{
		v.close();
	}

	@Test
	public void startShowsTheLogoAndTheLoginPanel() throws Exception
	{
		v = new Viewer();
		// With no parameters the frame gives the applet 980 by 690.
		assertEquals(new Rectangle(0, 0, 980, 690), v.applet.getBounds());
		Component login = v.get(v.applet, "MyPanel_passwd");
		for(Component c : v.applet.getComponents())
		{
			// Before login only the logo and the login panel may be visible.
			assertEquals(c.getClass().getName(), c == login || c instanceof LogoPic, c.isVisible());
		}
		assertEquals("User", v.<Label>get(login, "label_Account").getText());
		assertEquals("Password", v.<Label>get(login, "label_pwd").getText());
		assertEquals("Submit", v.<Button>get(login, "button_Submit").getLabel());

		// a button's image comes from the code base it is given, not the working folder
		File base = Files.createTempDirectory("codebase").toFile();
		new File(base, "img").mkdir();
		ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "gif", new File(base, "img/pause.gif"));
		// A 7-pixel-wide image proves it was loaded from the given code base.
		assertEquals(7, new PauseButton(base.toURI().toURL()).getImageObject().getWidth(null));
	}

	private void assertWindow(int w, int x, int y, int size, String title)
	{
		// A window is its title, 16 pixels high, with the video directly below it.
		Label[] titles = v.get(v.applet, "cameraTxt");
		Component[] videos = v.get(v.applet, "cameraVideo");
		assertTrue(titles[w].isVisible() && videos[w].isVisible());
		assertEquals(new Rectangle(x, y, 720 / size, 16), titles[w].getBounds());
		assertEquals(new Rectangle(x, y + 16, 720 / size, 480 / size), videos[w].getBounds());
		assertEquals(title, titles[w].getText());
	}

	@Test
	public void splitButtonsLayTheWindowsAndTheBars() throws Exception
	{
		v = Viewer.loggedIn();
		Object cameraControl = v.get(v.applet, "MyCameraControl");
		Component statusFrame = v.get(v.applet.MyPanel_List, "panel_StatusFrame");

		v.click(cameraControl, "ibutton_Split9");
		v.waitForLog("CAMERA MASK 1ff\n");
		// 3 * (480 / 3 + 16) = 528.
		assertEquals(528, v.applet.HEIGHT);
		assertWindow(4, 244, 176, 3, "Camera 5");
		// Window 8 is column 2, row 2: x = 4 + 1440 / 3 = 484, y = 2 * 176 = 352.
		assertWindow(8, 484, 352, 3, "Camera 9");
		assertFalse(((Component[])v.get(v.applet, "cameraVideo"))[9].isVisible());
		assertEquals(new Rectangle(0, 528, 728, 28), ((Component)cameraControl).getBounds());
		assertEquals(new Rectangle(0, 556, 728, 56), v.applet.MyEdsrControl.getBounds());
		assertEquals(446 + 16, statusFrame.getY());

		v.click(cameraControl, "ibutton_Split1");
		v.waitForLog("CAMERA MASK 1\n");
		assertWindow(0, 4, 0, 1, "Camera 1");
		assertFalse(((Component[])v.get(v.applet, "cameraVideo"))[1].isVisible());
		// One window gives HEIGHT 480 + 16 = 496, and the recorder bar lies 28 below it.
		assertEquals(496 + 28, v.applet.MyEdsrControl.getY());

		v.click(cameraControl, "ibutton_Split16");
		v.waitForLog("CAMERA MASK ffff\n");
		// Window 15 is column 3, row 3: x = 4 + 3 * 180 = 544, y = 3 * 136 = 408.
		assertWindow(15, 544, 408, 4, "Camera 16");
		assertEquals(446 + 32, statusFrame.getY());
	}

	@Test
	public void aWindowShowsTheCameraPickedFromItsMenu() throws Exception
	{
		v = Viewer.loggedIn();
		CameraVideo window = ((CameraVideo[])v.get(v.applet, "cameraVideo"))[0];
		v.click(window, "menuitem7");
		// Window 0 now on channel 6 with windows 1 to 3 on 1 to 3 gives bits 6, 3, 2, 1, that is
		// 0x4e.
		v.waitForLog("CAMERA MASK 4e\n");
		assertEquals("Camera 7", ((Label[])v.get(v.applet, "cameraTxt"))[0].getText());
		assertEquals(6, window.getChOfCameraVideo());
		v.waitFor("camera 7's pictures", () -> v.pictureCamera(0) == 6);
	}
}
