/*
 * Answers the applet's stub and context calls from its own fields, so parameters, base URL and
 * streams all come from the command line and the working folder.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

//========================================================================
// Stand-in for the browser that hosts the applet (these machines have
// none): the arguments are the applet's parameters as name=value, the
// working folder is its document and code base. It puts one EdsrComm
// into a Frame, calls init() and start(), and stop() and destroy() when
// the window closes.
//========================================================================

public class AppletFrame extends Frame implements AppletStub, AppletContext
{
	EdsrComm applet;
	private Hashtable<String, String> params = new Hashtable<String, String>();
	private Hashtable<String, InputStream> streams = new Hashtable<String, InputStream>();
	private URL base;

	public static void main(String args[]) throws MalformedURLException
	{
		new AppletFrame(args);
	}

	public AppletFrame(String args[]) throws MalformedURLException
	{
		super("EDSR remote viewer");
		for(int i = 0; i < args.length; i++)
		{
			int eq = args[i].indexOf('=');
			if(eq > 0)
			{
				params.put(args[i].substring(0, eq).toLowerCase(), args[i].substring(eq + 1));
			}
		}
		base = new File(System.getProperty("user.dir")).toURI().toURL();
		int w = Integer.parseInt(params.getOrDefault("width", "980"));
		int h = Integer.parseInt(params.getOrDefault("height", "690"));

		applet = new EdsrComm();
		applet.setStub(this);
		setLayout(null);
		add(applet);
		addNotify();
		Insets in = getInsets();
		setSize(w + in.left + in.right, h + in.top + in.bottom);
		applet.setBounds(in.left, in.top, w, h);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				applet.stop();
				applet.destroy();
				dispose();
			}
		});
		applet.init();
		setVisible(true);
		applet.start();
	}

	// AppletStub

	public boolean isActive()
	{
		return isShowing();
	}

	public URL getDocumentBase()
	{
		return base;
	}

	public URL getCodeBase()
	{
		return base;
	}

	public String getParameter(String name)
	{
		return params.get(name.toLowerCase());
	}

	public AppletContext getAppletContext()
	{
		return this;
	}

	public void appletResize(int width, int height)
	{
		applet.setSize(width, height);
	}

	// AppletContext

	public AudioClip getAudioClip(URL url)
	{
		return Applet.newAudioClip(url);
	}

	public Image getImage(URL url)
	{
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public Applet getApplet(String name)
	{
		return name.equals(getParameter("name")) ? applet : null;
	}

	public Enumeration<Applet> getApplets()
	{
		Vector<Applet> v = new Vector<Applet>();
		v.add(applet);
		return v.elements();
	}

	/**
	 * Does nothing here, whereas a browser's AppletContext would load and show the given page.
	 */
	public void showDocument(URL url)
	{
	}

	public void showDocument(URL url, String target)
	{
	}

	/**
	 * Puts the status in the window title, where a browser shows it in its status bar.
	 */
	public void showStatus(String status)
	{
		setTitle("EDSR remote viewer " + status);
	}

	public void setStream(String key, InputStream stream)
	{
		streams.put(key, stream);
	}

	public InputStream getStream(String key)
	{
		return streams.get(key);
	}

	public Iterator<String> getStreamKeys()
	{
		return streams.keySet().iterator();
	}
}
