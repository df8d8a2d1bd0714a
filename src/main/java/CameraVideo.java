/*
 * A canvas that shows the frames for one video window and lets the user choose which of sixteen
 * camera channels that window displays. Frames arrive through setImage, which waits for the image
 * to load and paints it at once, trimming a strip from its left and top edges through an
 * off-screen buffer. A right-click opens a popup of sixteen camera items; choosing one updates the
 * shared applet's mapping for this window, blanks the picture, refreshes the channel mask and
 * sends command 0x1063. paint and setImage both hold the object lock.
 */
import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

//========================================================================

public class CameraVideo extends Canvas implements MouseListener,ActionListener
{
	/**
	 * Shared applet supplying localized text, the window-to-channel mapping and the command
	 * channel.
	 */
	private EdsrComm applet;
	private Image img;
	/**
	 * ch is the channel currently shown, winNum the window slot fixed at construction; w and h
	 * hold the size used by the last paint.
	 */
	private int ch, winNum, h, w;

	private PopupMenu popupMenu_ViewSize;
	private MenuItem menuitem1;
	private MenuItem menuitem2;
	private MenuItem menuitem3;
	private MenuItem menuitem4;
   	private MenuItem menuitem5;
   	private MenuItem menuitem6;
   	private MenuItem menuitem7;
   	private MenuItem menuitem8;
   	private MenuItem menuitem9;
   	private MenuItem menuitem10;
   	private MenuItem menuitem11;
   	private MenuItem menuitem12;
   	private MenuItem menuitem13;
   	private MenuItem menuitem14;
   	private MenuItem menuitem15;
   	private MenuItem menuitem16;
	private int test;

//========================================================================

	CameraVideo(EdsrComm edsrcomm, int cha)
	{
		applet = edsrcomm;
		ch = cha;
		// A window starts on the channel equal to its own index; menu choices later change ch but
		// never winNum.
		winNum = ch;
		img = null;

		popupMenu_ViewSize = new PopupMenu("View Size");
		// The popup is attached to this canvas so that show(this, ...) in mousePressed can open it
		// over the canvas.
		add(popupMenu_ViewSize);

		// Labels are the localized camera word plus a 1-based number, so item k selects channel
		// k-1.
		menuitem1 = new MenuItem(applet.myMessages.getString("m601_Camera") + " 1");
		menuitem1.addActionListener(this);
		popupMenu_ViewSize.add(menuitem1);

		menuitem2 = new MenuItem(applet.myMessages.getString("m601_Camera") + " 2");
		menuitem2.addActionListener(this);
		popupMenu_ViewSize.add(menuitem2);

		menuitem3 = new MenuItem(applet.myMessages.getString("m601_Camera") + " 3");
		menuitem3.addActionListener(this);
		popupMenu_ViewSize.add(menuitem3);

		menuitem4 = new MenuItem(applet.myMessages.getString("m601_Camera") + " 4");
		menuitem4.addActionListener(this);
		popupMenu_ViewSize.add(menuitem4);

		menuitem5 = new MenuItem(applet.myMessages.getString("m601_Camera") + " 5");
		menuitem5.addActionListener(this);
		popupMenu_ViewSize.add(menuitem5);

		menuitem6 = new MenuItem(applet.myMessages.getString("m601_Camera") + " 6");
		menuitem6.addActionListener(this);
		popupMenu_ViewSize.add(menuitem6);

		menuitem7 = new MenuItem(applet.myMessages.getString("m601_Camera") + " 7");
		menuitem7.addActionListener(this);
		popupMenu_ViewSize.add(menuitem7);

		menuitem8 = new MenuItem(applet.myMessages.getString("m601_Camera") + " 8");
		menuitem8.addActionListener(this);
		popupMenu_ViewSize.add(menuitem8);

		menuitem9 = new MenuItem(applet.myMessages.getString("m601_Camera") + " 9");
		menuitem9.addActionListener(this);
		popupMenu_ViewSize.add(menuitem9);

		menuitem10 = new MenuItem(applet.myMessages.getString("m601_Camera") + " 10");
		menuitem10.addActionListener(this);
		popupMenu_ViewSize.add(menuitem10);

		menuitem11 = new MenuItem(applet.myMessages.getString("m601_Camera") + " 11");
		menuitem11.addActionListener(this);
		popupMenu_ViewSize.add(menuitem11);

		menuitem12 = new MenuItem(applet.myMessages.getString("m601_Camera") + " 12");
		menuitem12.addActionListener(this);
		popupMenu_ViewSize.add(menuitem12);

		menuitem13 = new MenuItem(applet.myMessages.getString("m601_Camera") + " 13");
		menuitem13.addActionListener(this);
		popupMenu_ViewSize.add(menuitem13);

		menuitem14 = new MenuItem(applet.myMessages.getString("m601_Camera") + " 14");
		menuitem14.addActionListener(this);
		popupMenu_ViewSize.add(menuitem14);

		menuitem15 = new MenuItem(applet.myMessages.getString("m601_Camera") + " 15");
		menuitem15.addActionListener(this);
		popupMenu_ViewSize.add(menuitem15);

		menuitem16 = new MenuItem(applet.myMessages.getString("m601_Camera") + " 16");
		menuitem16.addActionListener(this);
		popupMenu_ViewSize.add(menuitem16);

		// Without this listener right-clicks never reach mousePressed and the popup can't be
		// opened.
		addMouseListener(this);
	}

//========================================================================

	public synchronized void paint(Graphics g)
	{
		if( g == null )
		{
			return;
		}
		// With no frame yet, Canvas.paint just clears the area to the background colour.
		if( img == null )
		{
			super.paint(g);
		}
		else
		{
			w = getSize().width;
			h = getSize().height;
			
			// The frame is stretched and shifted so its left and top strips fall outside the
			// canvas, by twice as much on wide canvases. For w=400, h=300 the image is drawn
			// 426x328 at (-26,-28), hiding 26 scaled pixels on the left and 28 on top; at w=360
			// the offsets are 13 and 14.
			if(w > 360)
			{
				// The frame is composed in an off-screen image of the canvas size and then copied
				// to the screen in one drawImage call.
				Image image = createImage(w , h);
				Graphics imgGraphics = image.getGraphics();	
				if( imgGraphics != null )	
				{
					imgGraphics.drawImage( img, -26, -28, w+26, h+28, applet);		
					g.drawImage( image, 0, 0, w,  h, applet);
					imgGraphics.dispose();
				}
			}
			else
			{
				Image image = createImage(w , h);
				Graphics imgGraphics = image.getGraphics();	
				if( imgGraphics != null )	
				{
					imgGraphics.drawImage( img, -13, -14, w+13, h+14, applet);		
					g.drawImage( image, 0, 0, w,  h, applet);
					imgGraphics.dispose();
				}
			}
		}
	}

//========================================================================

	public void update(Graphics g)
	{
		// Skipping the default update, which clears the area first, avoids a blank flash between
		// frames.
		paint(g);
	}

//========================================================================

	public synchronized void setImage(Image image)
	{
		// The image is stored before the graphics check, so a later paint still draws it even if
		// nothing is painted now.
		img = image;
		Graphics g = getGraphics();
		// getGraphics returns null while the canvas isn't displayable; then the call only stores
		// the image.
		if( g == null )
		{
			return;
	    }

		try
		{
			if( image != null )
			{
				// Blocks until the frame is fully loaded so paint doesn't draw a partly decoded
				// image; an interruption or load error is swallowed and the image is painted as it
				// is.
				MediaTracker mt = new MediaTracker(applet);
				mt.addImage(image, 0);
				try
				{
					mt.waitForAll();
				}
				catch(Exception err)
				{
					;
				}
			}
			paint(g);
		}
		finally
		{
			// The Graphics obtained from getGraphics is released on every path, even if paint
			// throws.
			g.dispose();
		}
	}

//========================================================================

	public synchronized void voidImage()
	{
		// Replaces the current frame with an image built from a single byte, so the previous
		// channel's picture is no longer kept or drawn.
		byte[] imgByteArray = new byte[1];
		setImage( Toolkit.getDefaultToolkit().createImage(imgByteArray) );
	}

//========================================================================

	public int getChOfCameraVideo()
	{
		return ch;
	}

//========================================================================

	public void setChOfCameraVideo(int number)
	{
		// Changes only the channel this canvas reports; the applet's own mapping is updated
		// separately by set_ch_of_windows.
		ch = number;
	}

//========================================================================

	public void actionPerformed(ActionEvent actionEvent)
	{
		// Every branch repeats the same steps for its channel: map window winNum to it in the
		// applet, relabel that window, blank the old picture, refresh the channel mask and send
		// 0x1063. For example menuitem5 maps window winNum to channel 4 and sets ch to 4.
		if(actionEvent.getSource() == menuitem1)
		{
			setChOfCameraVideo(0);
			applet.set_ch_of_windows(winNum, 0 );

			applet.updateCameraTxt(winNum);
			voidImage();
			applet.updateChMask();
			applet.procCmd(0x1063, 0, 0);
		}
		else if(actionEvent.getSource() == menuitem2)
		{
			applet.set_ch_of_windows(winNum, 1 );
			setChOfCameraVideo(1);

			applet.updateCameraTxt(winNum);
			voidImage();
			applet.updateChMask();
			applet.procCmd(0x1063, 0, 0);
		}
		else if(actionEvent.getSource() == menuitem3)
		{
			applet.set_ch_of_windows(winNum, 2 );
                        setChOfCameraVideo(2);

			applet.updateCameraTxt(winNum);
			voidImage();
			applet.updateChMask();
			applet.procCmd(0x1063, 0, 0);
		}
		else if(actionEvent.getSource() == menuitem4)
		{
			applet.set_ch_of_windows(winNum, 3 );
                        setChOfCameraVideo(3);

			applet.updateCameraTxt(winNum);
			voidImage();
			applet.updateChMask();
			applet.procCmd(0x1063, 0, 0);
		}
		else if(actionEvent.getSource() == menuitem5)
		{
			applet.set_ch_of_windows(winNum, 4);
                        setChOfCameraVideo(4);

			applet.updateCameraTxt(winNum);
			voidImage();
			applet.updateChMask();
			applet.procCmd(0x1063, 0, 0);
		}
		else if(actionEvent.getSource() == menuitem6)
		{
			applet.set_ch_of_windows(winNum, 5);
                        setChOfCameraVideo(5);

			applet.updateCameraTxt(winNum);
			voidImage();
			applet.updateChMask();
			applet.procCmd(0x1063, 0, 0);
		}
		else if(actionEvent.getSource() == menuitem7)
		{
			applet.set_ch_of_windows(winNum, 6);
                        setChOfCameraVideo(6);

			applet.updateCameraTxt(winNum);
			voidImage();
			applet.updateChMask();
			applet.procCmd(0x1063, 0, 0);
		}
		else if(actionEvent.getSource() == menuitem8)
		{
			applet.set_ch_of_windows(winNum, 7);
                        setChOfCameraVideo(7);

			applet.updateCameraTxt(winNum);
			voidImage();
			applet.updateChMask();
			applet.procCmd(0x1063, 0, 0);
		}
		else if(actionEvent.getSource() == menuitem9)
		{
			applet.set_ch_of_windows(winNum, 8);
                        setChOfCameraVideo(8);

			applet.updateCameraTxt(winNum);
			voidImage();
			applet.updateChMask();
			applet.procCmd(0x1063, 0, 0);
		}
		else if(actionEvent.getSource() == menuitem10)
		{
			applet.set_ch_of_windows(winNum, 9);
                        setChOfCameraVideo(9);

			applet.updateCameraTxt(winNum);
			voidImage();
			applet.updateChMask();
			applet.procCmd(0x1063, 0, 0);
		}
		else if(actionEvent.getSource() == menuitem11)
		{
			applet.set_ch_of_windows(winNum, 10);
                        setChOfCameraVideo(10);

			applet.updateCameraTxt(winNum);
			voidImage();
			applet.updateChMask();
			applet.procCmd(0x1063, 0, 0);
		}
		else if(actionEvent.getSource() == menuitem12)
		{
			applet.set_ch_of_windows(winNum, 11);
                        setChOfCameraVideo(11);

			applet.updateCameraTxt(winNum);
			voidImage();
			applet.updateChMask();
			applet.procCmd(0x1063, 0, 0);
		}
		else if(actionEvent.getSource() == menuitem13)
		{
			applet.set_ch_of_windows(winNum, 12);
                        setChOfCameraVideo(12);

			applet.updateCameraTxt(winNum);
			voidImage();
			applet.updateChMask();
			applet.procCmd(0x1063, 0, 0);
		}
		else if(actionEvent.getSource() == menuitem14)
		{
			applet.set_ch_of_windows(winNum, 13);
                        setChOfCameraVideo(13);

			applet.updateCameraTxt(winNum);
			voidImage();
			applet.updateChMask();
			applet.procCmd(0x1063, 0, 0);
		}
		else if(actionEvent.getSource() == menuitem15)
		{
			applet.set_ch_of_windows(winNum, 14);
                        setChOfCameraVideo(14);

			applet.updateCameraTxt(winNum);
			voidImage();
			applet.updateChMask();
			applet.procCmd(0x1063, 0, 0);
		}
		else if(actionEvent.getSource() == menuitem16)
		{
			applet.set_ch_of_windows(winNum, 15);
                        setChOfCameraVideo(15);

			applet.updateCameraTxt(winNum);
			voidImage();
			applet.updateChMask();
			applet.procCmd(0x1063, 0, 0);
		}
	}

//========================================================================

	public void mousePressed(MouseEvent mouseEvent) 
	{		
		int m = mouseEvent.getModifiers();

		// Only the right (third) button opens the popup, placed at the click position within the
		// canvas.
		if( (m & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK )
		{
			popupMenu_ViewSize.show( this , mouseEvent.getX(), mouseEvent.getY());
		}
	}
	
//========================================================================

	public void mouseClicked(MouseEvent mouseevent)	{}
	public void mouseReleased(MouseEvent mouseevent) {}
	public void mouseEntered(MouseEvent mouseevent)	{}
	public void mouseExited(MouseEvent mouseevent) {}
}
