/*
 * An abstract AWT button that draws one named image centred inside a border chosen by its state:
 * unarmed, armed, over or disabled. Each image is fetched from the base URL plus "/img/" and a
 * file name, loaded fully with a MediaTracker and kept in a table by name, so setImage can switch
 * the picture. The inner Mouse listener passes press, release, enter and exit to handlers that
 * change the state and call the subclass hooks handleMousePressed and handleRollover. A release
 * with the pointer inside fires an ActionEvent to the listeners chained by AWTEventMulticaster.
 */
import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.FilteredImageSource;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

public abstract class ImageButton extends Component

{

/**
 * Maps image names to loaded images; addImage fills it and setImage reads from it.
 */
protected Hashtable imageHash;

protected Image image;

protected String imageName;

protected boolean isMouseDown=false,isMouseInside=false;

protected String actionCommand;

protected ActionListener actionListener;

public static final int UNARMED=0;

public static final int ARMED=1;

public static final int OVER=2;

public static final int DISABLED=3;

private static final Border defaultUnarmedBorder =

new DefaultImageButtonBorder(false);

private static final Border defaultArmedBorder =

new DefaultImageButtonBorder(true);

/**
 * One border per state, indexed by the UNARMED to DISABLED constants.
 */
private Border[] borders=new Border[4];

private int buttonState=UNARMED;


private class Mouse extends MouseAdapter

{

	public void mousePressed(MouseEvent e) {
		ImageButton_MousePressed(e);
	}

	public void mouseReleased(MouseEvent e) {
		ImageButton_MouseReleased(e);
	}

	public void mouseEntered(MouseEvent e) {
		ImageButton_MouseEntered(e);
	}

	public void mouseExited(MouseEvent e) {
		ImageButton_MouseExited(e);
	}

}

protected abstract void handleRollover(boolean isMouseInside,
                                       boolean isMouseDown);

protected abstract void handleMousePressed();

private URL u;

public void setUrl (URL l){
u = l;
}

public URL getUrl (){
return u;
}

public ImageButton(URL u)
{
this.addMouseListener(new Mouse());
imageHash=new Hashtable();
actionCommand="ImageButton Action";
// setUnarmedBorder first copies the unarmed border into the empty armed, over and disabled slots.
// The armed default then replaces its own slot, so over and disabled keep the unarmed look.
setUnarmedBorder(defaultUnarmedBorder);
setArmedBorder(defaultArmedBorder);
 this.u = u;
}

/**
 * Builds the URL by joining strings and waits until the image loads or fails, printing the
 * MediaTracker status flags on failure. It returns null only for a null name or a malformed URL;
 * otherwise it returns the image even if loading failed.
 */
private Image loadImage(String name,URL u )
{
	Image image = null;
	if(name != null)
	{
		URL url = null;
		String s = u + "/img/" + name;
		try
			{
			url = new URL(s); 
			} 
		catch (MalformedURLException e) 
		{
			e.printStackTrace();
		}
		if (url == null) 
		{	
			System.err.println("loadImage() could not find \"" + name + "\""); 
		} 
		else
		{image=getToolkit().getImage(url);	
		if(image == null)
			{
				System.err.println("loadImage() getImage() failed for \"" + name + "\"");
			}
			else
			{
					MediaTracker mt=new MediaTracker(this);
					try
					{
						mt.addImage(image,0);
						// Blocks the calling thread until this image finishes or fails to load.
						mt.waitForID(0);
					}
					catch(InterruptedException e)
					{
						System.err.println("loadImage(): " + e);
					}
					finally
				
						{
						if(mt.isErrorAny())
						{
							System.err.println("loadImage() failed to load \"" + name + "\"");
						
							int mt_status = mt.statusAll(true);								
							boolean mt_loading = (mt_status & MediaTracker.LOADING) != 0; 
							boolean mt_aborted = (mt_status & MediaTracker.ABORTED) != 0; 
							boolean mt_errored = (mt_status & MediaTracker.ERRORED) != 0; 
							boolean mt_complete= (mt_status & MediaTracker.COMPLETE)!= 0; 
							System.err.println("loading: "+mt_loading); 
							System.err.println("aborted: "+mt_aborted); 
							System.err.println("errored: "+mt_errored); 
							System.err.println("complete: "+mt_complete); 
						
						}
					}
			}
		}
	}	
return image;
}

/**
 * file is the name under /img/ and name is the table key, so a repeated key replaces the earlier
 * image. With disable set, the image is rebuilt through DisableImageFilter before it is stored.
 */
public void addImage(String file,String name,boolean disable)
{
if(name==null||name.equals("")) return;
Image img;
img = loadImage(file,u);
if(disable)
{
img=createImage(new FilteredImageSource(img.getSource(),new DisableImageFilter()));
}
if(img!=null) imageHash.put(name,img);
}

public void removeImage(String name)
{
if(name==null||name.equals("")) return;
imageHash.remove(name);
}

/**
 * An empty or unknown name is ignored and the current image stays on screen.
 */
public void setImage(String name)
{
if(name==null||name.equals("")) return;
Image img=(Image)imageHash.get(name);
if(img!=null)
{
image=img;
imageName=name;
repaint();
}
}

public String getImage()
{
return imageName;
}

public Image getImageObject()
{
return image;
}

public void setActionCommand(String actionCommand)
{
this.actionCommand=actionCommand;
}

public String getActionCommand()
{
return actionCommand;
}

public void addActionListener(ActionListener l)
{
actionListener=
AWTEventMulticaster.add(actionListener,l);
}

public void removeActionListener(ActionListener l)
{
actionListener=
AWTEventMulticaster.remove(actionListener,l);
}

/**
 * The event's source is this button and its command is actionCommand, which is "ImageButton
 * Action" unless it has been changed.
 */
protected void fireActionEvent()
{
if(actionListener!=null)
actionListener.actionPerformed(
new ActionEvent(this,
ActionEvent.ACTION_PERFORMED,actionCommand));
}

/**
 * Adds the widest horizontal and tallest vertical insets of the unarmed, armed and over borders,
 * then subtracts 5 from each: a 24x20 image with 2-pixel insets all round gives 23x19.
 */
public Dimension getPreferredSize()
{
if(image!=null)
{
int dx=0,dy=0;
Dimension d=new Dimension();
d.width=image.getWidth(this);
d.height=image.getHeight(this);
for(int i=UNARMED;i<=OVER;i++)
{
Insets in=borders[i].getInsets();
dx=Math.max(dx,in.left+in.right);
dy=Math.max(dy,in.top+in.bottom);
}
d.width+=dx-5;
d.height+=dy-5;
return(d);
}
return(super.getPreferredSize());
}

public void paint(Graphics g)
{
Dimension d=getSize();
borders[buttonState].paint(g,getBackground(),0,0,d.width,d.height);
Insets in=borders[buttonState].getInsets();
int x,y;
int w=image!=null?image.getWidth(this):0;
int h=image!=null?image.getHeight(this):0;

// Centres the image in the space inside the insets: a 40-wide button with 2-pixel side insets and
// a 24-wide image gives x = 2 + (40 - 4 - 24) / 2 = 8.
x=in.left+(d.width-(in.left+in.right)-w)/2;
y=in.top+(d.height-(in.top+in.bottom)-h)/2;
super.paint(g);
if(image!=null)
{
g.drawImage(image,x,y,this);
}
}

protected void ImageButton_MousePressed(MouseEvent e) 
{
// All four mouse handlers do nothing while the state is DISABLED.
if(buttonState==DISABLED) return;
setButtonState(ARMED);
isMouseDown=true;
handleMousePressed();
}

protected void ImageButton_MouseReleased(MouseEvent e) 
{
if(buttonState==DISABLED) return;
isMouseDown=false;
setButtonState(UNARMED);
// The state goes back to UNARMED even if the pointer is still inside; an action fires only when
// the release happens inside the button.
handleMouseRelease(isMouseInside);
}

protected void ImageButton_MouseEntered(MouseEvent e) 
{
if(buttonState==DISABLED) return;
setButtonState(OVER);
isMouseInside=true;
handleRollover(isMouseInside,isMouseDown);
}

protected void ImageButton_MouseExited(MouseEvent e) 
{
if(buttonState==DISABLED) return;
// Exiting clears the inside flag but leaves the button state as it was.
isMouseInside=false;
handleRollover(isMouseInside,isMouseDown);
}

protected void handleMouseRelease(boolean isMouseInside)
{
if(isMouseInside)fireActionEvent();
}

/**
 * Repaints only when the border being set belongs to the state now shown.
 */
private synchronized void setBorder(int bState,Border b)
{
	if(borders[bState]!=b) {
		borders[bState] = b;
	}

	if(buttonState==bState)repaint();
}

public void setUnarmedBorder(Border b)
{
	setBorder(UNARMED,b);
	
	if(borders[ARMED]==null) setArmedBorder(b);
	if(borders[OVER]==null) setOverBorder(b);
	if(borders[DISABLED]==null) setDisabledBorder(b);
}

/**
 * A null border falls back to the current unarmed border.
 */
public void setArmedBorder(Border b)
{
if(b != null) setBorder(ARMED,b);
else setBorder(ARMED,borders[UNARMED]);
}

public void setOverBorder(Border b)
{
if(b != null) setBorder(OVER,b);
else setBorder(OVER,borders[UNARMED]);
}

public void setDisabledBorder(Border b)
{
if(b != null) setBorder(DISABLED,b);
else setBorder(DISABLED,borders[UNARMED]);
if(buttonState==DISABLED) repaint();
}

/**
 * Always repaints, even when the state has not changed.
 */
protected void setButtonState(int bState)
{
		if(bState != buttonState) buttonState=bState;
		
	repaint();
}

public int getButtonState()
{
return(buttonState);
}

public Border getUnarmedBorder()
{
return(borders[UNARMED]);
}

public Border getArmedBorder()
{
return(borders[ARMED]);
}

public Border getOverBorder()
{
return(borders[OVER]);
}
public Border getDisabledBorder()
{
return(borders[DISABLED]);
}

}
