import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.imageio.ImageIO;

//========================================================================
// Stand-in for the EDSR recorder (a device these machines lack), so that
// the viewer can run: main [port] [user] [password], defaults 6000 ADMIN
// 1234. It checks the login, keeps the recordings, one play clock and each
// camera's PTZ state, and sends pictures, time, status, position, lists and
// a message for each command, all computed from what it is sent.
//========================================================================

public class EdsrServer
{
	static final int LIVE = 0, PLAY = 1, REV = 2, PAUSE = 3;
	static final String MODE_NAME[] = { "LIVE", "PLAY", "REV", "PAUSE" };
	static final int MODE_COLOUR[] = { 1, 2, 2, 17 };
	// control mode commands 4225..4231 and their view mode twins
	static final int TWIN[] = { 4209, 4210, 4212, 4228, 4229, 4243, 4244 };
	// PTZ moves 00..09: the value moved (0 pan, 1 tilt, 2 zoom, 3 focus, 4 iris) and which way
	static final int PTZ_AXIS[] = { 1, 1, 0, 0, 2, 2, 3, 3, 4, 4 };
	static final int PTZ_SIGN[] = { 1, -1, -1, 1, 1, -1, -1, 1, 1, -1 };
	static final String PTZ_NAME[] = { "UP", "DOWN", "LEFT", "RIGHT", "ZOOM+", "ZOOM-", "NEAR", "FAR", "IRIS+", "IRIS-" };
	static final int PTZ_STEP[] = { 1, 1, 5, 10 };	// by reaction method 0, 2, 3

	private String user, passwd;
	private Vector<Client> clients = new Vector<Client>();
	private Vector<long[]> segments = new Vector<long[]>();	// start, end (0 while recording)
	private Vector<long[]> alarms = new Vector<long[]>();	// time, camera
	private int mode = LIVE;
	private boolean control;
	private long playTime, lastTick;
	private int speed = 32;
	private int curSeg = -1;
	private int ptz[][] = new int[16][5];
	private int moving[] = new int[16];			// continuous move 00..09, -1 none
	private int autoPan[] = new int[16];		// speed, -1 off
	private int tour[] = new int[16];			// speed, -1 off
	private int presets[][][] = new int[16][13][];

	public static void main(String args[]) throws IOException
	{
		final EdsrServer server = new EdsrServer(args.length > 1 ? args[1] : "ADMIN", args.length > 2 ? args[2] : "1234");
		ServerSocket listener = new ServerSocket(args.length > 0 ? Integer.parseInt(args[0]) : 6000);
		Thread ticker = new Thread()
		{
			public void run()
			{
				server.tickLoop();
			}
		};
		ticker.setDaemon(true);
		ticker.start();
		while(true)
		{
			server.new Client(listener.accept()).start();
		}
	}

	public EdsrServer(String user, String passwd)
	{
		this.user = fix8(user);
		this.passwd = fix8(passwd);
		Arrays.fill(moving, -1);
		Arrays.fill(autoPan, -1);
		Arrays.fill(tour, -1);
		// four one-hour recordings up to the last full hour, an alarm 17 minutes into each
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		for(int n = 1; n <= 4; n++)
		{
			long start = cal.getTimeInMillis() - (5 - n) * 3600000L;
			segments.add(new long[] { start, start + 3600000L });
			alarms.add(new long[] { start + 17 * 60000L, n % 16 + 1 });
		}
		lastTick = System.currentTimeMillis();
	}

	private static String fix8(String s)
	{
		return (s.toUpperCase() + "        ").substring(0, 8);
	}

	private static String format(String pattern, long time)
	{
		return new SimpleDateFormat(pattern).format(new Date(time));
	}

	private static String timeStr(long time)
	{
		return format("yyyy/MM/dd HH:mm:ss", time);
	}

//========================================================================
// The clock, recordings and pictures

	private void tickLoop()
	{
		for(int tick = 1; ; tick++)
		{
			try
			{
				Thread.sleep(200);
			}
			catch(InterruptedException e)
			{
				return;
			}
			Client all[];
			byte update[][];
			synchronized(this)
			{
				long now = System.currentTimeMillis();
				if(mode == PLAY || mode == REV)
				{
					playTime += (now - lastTick) * speed / 32 * (mode == PLAY ? 1 : -1);
				}
				lastTick = now;
				for(int cam = 0; cam < 16; cam++)
				{
					if(moving[cam] >= 0)
					{
						move(cam, moving[cam], 1);
					}
				}
				all = clients.toArray(new Client[0]);
				update = new byte[all.length][];
				byte pictures[][] = new byte[16][];
				for(int i = 0; i < all.length; i++)
				{
					update[i] = update(all[i], tick % 5 == 0, pictures);
				}
			}
			for(int i = 0; i < all.length; i++)
			{
				all[i].send(update[i]);
			}
		}
	}

	// the pictures of the client's cameras and, once a second, time, status and position
	private byte[] update(Client c, boolean second, byte pictures[][])
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(bytes);
		try
		{
			for(int cam = 0; cam < 16; cam++)
			{
				if((c.mask & (1 << cam)) != 0)
				{
					if(pictures[cam] == null)
					{
						pictures[cam] = picture(cam);
					}
					d.writeInt(2);
					d.writeInt(cam);
					d.writeInt(pictures[cam].length);
					d.write(pictures[cam]);
				}
			}
			if(second)
			{
				d.writeInt(4);
				d.writeUTF(timeStr(shownTime()));
				d.writeInt(3);
				d.writeInt(MODE_COLOUR[mode]);
				d.writeUTF(modeName());
				if(mode != LIVE && curSeg >= 0)
				{
					d.writeInt(5);
					d.writeInt(position());
				}
			}
		}
		catch(IOException e)
		{
			throw new RuntimeException(e);
		}
		return bytes.toByteArray();
	}

	private byte[] picture(int cam) throws IOException
	{
		BufferedImage image = new BufferedImage(352, 240, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.getHSBColor(cam / 16f, 0.6f, 0.45f));
		g.fillRect(0, 0, 352, 240);
		g.setColor(Color.white);
		g.setFont(new Font("Dialog", Font.BOLD, 44));
		g.drawString("CAM " + (cam + 1), 30, 76);
		g.setFont(new Font("Dialog", Font.BOLD, 24));
		g.drawString(modeName(), 30, 112);
		g.drawString(timeStr(shownTime()), 30, 144);
		g.drawString(ptzValues(cam), 30, 176);
		String state = (moving[cam] >= 0 ? "MOVE " + PTZ_NAME[moving[cam]] + " " : "")
				+ (autoPan[cam] >= 0 ? "AUTO-PAN " + autoPan[cam] + " " : "")
				+ (tour[cam] >= 0 ? "TOUR " + tour[cam] : "");
		g.drawString(state, 30, 208);
		g.dispose();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(image, "jpg", bytes);
		return bytes.toByteArray();
	}

	private long shownTime()
	{
		return mode == LIVE ? System.currentTimeMillis() : playTime;
	}

	private boolean recording()
	{
		return segments.lastElement()[1] == 0;
	}

	private String modeName()
	{
		return mode == LIVE && recording() ? "REC" : MODE_NAME[mode];
	}

	private long end(long segment[])
	{
		return segment[1] == 0 ? System.currentTimeMillis() : segment[1];
	}

	// the play time's share of the current segment, 0..255
	private int position()
	{
		long s[] = segments.get(curSeg);
		long share = (playTime - s[0]) * 255 / Math.max(1, end(s) - s[0]);
		return (int)Math.max(0, Math.min(255, share));
	}

	private int segmentAt(long time)
	{
		for(int i = 0; i < segments.size(); i++)
		{
			if(time >= segments.get(i)[0] && time < end(segments.get(i)))
			{
				return i;
			}
		}
		return -1;
	}

	private void setMode(int m)
	{
		if(mode == LIVE)
		{
			playTime = System.currentTimeMillis();
		}
		mode = m;
	}

	private String playFrom(long time, String what)
	{
		playTime = time;
		curSeg = segmentAt(time);
		mode = PLAY;
		return "PLAY " + what + " " + format("MM/dd HH:mm:ss", time);
	}

//========================================================================
// The commands: each answers one message, what it did

	private synchronized void command(Client c, DataOutputStream d, int cmd, int p1, String text) throws IOException
	{
		String msg;
		try
		{
			if(cmd >= 4225 && cmd <= 4231)
			{
				msg = control ? act(c, d, TWIN[cmd - 4225], p1, text) : "NO REMOTE CONTROL FOR " + cmd;
			}
			else
			{
				msg = act(c, d, cmd, p1, text);
			}
		}
		catch(RuntimeException e)
		{
			msg = "BAD COMMAND " + cmd + " " + p1 + " " + text;
		}
		d.writeInt(8);
		d.writeUTF(msg);
	}

	private String act(Client c, DataOutputStream d, int cmd, int p1, String text) throws IOException
	{
		switch(cmd)
		{
		case 0x1063:
			c.mask = p1;
			return "CAMERA MASK " + Integer.toHexString(p1);
		case 4209:
			setMode(PLAY);
			return "PLAY " + timeStr(playTime);
		case 4210:
			setMode(REV);
			return "REVERSE " + timeStr(playTime);
		case 4211:
			mode = LIVE;
			return "STOP, " + modeName();
		case 4212:
			setMode(PAUSE);
			return "PAUSE " + timeStr(playTime);
		case 4213:
			speed = Math.max(1, Math.min(255, p1));
			return "SPEED " + speed + "/32";
		case 4214:
			return playFrom(segments.get(p1)[0], "SEG " + (p1 + 1));
		case 4215:
			return playFrom(alarms.get(p1)[0], "ALARM " + (p1 + 1));
		case 4216:
			StringTokenizer t = new StringTokenizer(text);
			Calendar cal = Calendar.getInstance();
			cal.clear();
			cal.set(2000 + next(t), next(t) - 1, next(t), next(t), next(t), next(t));
			return playFrom(cal.getTimeInMillis(), "HDD" + (next(t) + 1));
		case 4217:
			if(curSeg < 0)
			{
				return "NO SEGMENT TO SEEK";
			}
			long s[] = segments.get(curSeg);
			playTime = s[0] + (end(s) - s[0]) * p1 / 255;
			if(mode == LIVE)
			{
				mode = PLAY;
			}
			return "SEEK " + p1 + " " + timeStr(playTime);
		case 4228:
			if(recording())
			{
				segments.lastElement()[1] = System.currentTimeMillis();
			}
			mode = LIVE;
			return "STOP RECORDING, LIVE";
		case 4229:
			if(!recording())
			{
				segments.add(new long[] { System.currentTimeMillis(), 0 });
			}
			mode = LIVE;
			return "RECORD SEG " + segments.size();
		case 4243:
		case 4244:
			setMode(PAUSE);
			playTime += cmd == 4243 ? -1000 : 1000;
			return "STEP " + timeStr(playTime);
		case 4245:
			d.writeInt(6);
			d.writeInt(segments.size());
			for(int i = 0; i < segments.size(); i++)
			{
				long seg[] = segments.get(i);
				d.writeUTF(String.format("%02d %s-%s", i + 1, format("MM/dd HH:mm:ss", seg[0]),
						seg[1] == 0 ? "REC" : format("HH:mm:ss", seg[1])));
			}
			d.writeInt(7);
			d.writeInt(alarms.size());
			for(int i = 0; i < alarms.size(); i++)
			{
				long alarm[] = alarms.get(i);
				d.writeUTF(String.format("%02d %s CAM%02d", i + 1, format("MM/dd HH:mm:ss", alarm[0]), alarm[1]));
			}
			return "LISTS: " + segments.size() + " SEG, " + alarms.size() + " ALARMS";
		case 4193:
			control = true;
			return "REMOTE CONTROL ON";
		case 4194:
			control = false;
			return "REMOTE CONTROL OFF";
		case 4246:
			return ptz(text);
		}
		return "UNKNOWN COMMAND " + cmd;
	}

	private static int next(StringTokenizer t)
	{
		return Integer.parseInt(t.nextToken());
	}

//========================================================================
// PTZ "cam cmd a b [m]"

	private String ptz(String text)
	{
		StringTokenizer t = new StringTokenizer(text);
		int cam = next(t) - 1;
		int cmd = next(t);
		next(t);
		int b = next(t);
		int m = t.hasMoreTokens() ? next(t) : 0;
		String name = "PTZ " + (cam + 1) + " ";
		if(cmd < 10)
		{
			if(m == 1)
			{
				moving[cam] = cmd;
				return name + PTZ_NAME[cmd] + " CONTINUOUS";
			}
			move(cam, cmd, PTZ_STEP[m]);
			return name + PTZ_NAME[cmd] + " " + PTZ_STEP[m] + " " + ptzValues(cam);
		}
		switch(cmd)
		{
		case 10:
			presets[cam][b] = ptz[cam].clone();
			return name + "SET PRESET " + b;
		case 11:
			presets[cam][b] = null;
			return name + "CLEAR PRESET " + b;
		case 12:
			if(presets[cam][b] == null)
			{
				return name + "PRESET " + b + " EMPTY";
			}
			ptz[cam] = presets[cam][b].clone();
			return name + "GO " + b + " " + ptzValues(cam);
		case 13:
			moving[cam] = -1;
			autoPan[cam] = -1;
			return name + "STOP " + ptzValues(cam);
		case 14:
			autoPan[cam] = b;
			return name + "AUTO-PAN SPEED " + b;
		case 15:
			tour[cam] = b;
			return name + "TOUR SPEED " + b;
		case 16:
			tour[cam] = -1;
			return name + "TOUR STOP";
		}
		return name + "UNKNOWN " + cmd;
	}

	private void move(int cam, int cmd, int step)
	{
		ptz[cam][PTZ_AXIS[cmd]] += PTZ_SIGN[cmd] * step;
	}

	private String ptzValues(int cam)
	{
		int v[] = ptz[cam];
		return "P" + v[0] + " T" + v[1] + " Z" + v[2] + " F" + v[3] + " I" + v[4];
	}

//========================================================================
// One viewer's connection

	private class Client extends Thread
	{
		private Socket socket;
		private DataOutputStream out;
		int mask;

		Client(Socket s) throws IOException
		{
			socket = s;
			out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
			setDaemon(true);
		}

		public void run()
		{
			try
			{
				DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				DataOutputStream d = new DataOutputStream(reply);
				int cmd = in.readInt();
				in.readInt();
				in.readInt();
				boolean ok = cmd == 4115 && in.readUTF().equals(user + passwd);
				d.writeInt(1);
				d.writeInt(ok ? 1 : 0);
				if(ok)
				{
					d.writeInt(8);
					d.writeUTF("LOGIN " + user.trim());
					clients.add(this);
				}
				send(reply.toByteArray());
				while(ok)
				{
					cmd = in.readInt();
					int p1 = in.readInt();
					in.readInt();
					String text = in.readUTF();
					reply.reset();
					command(this, d, cmd, p1, text);
					send(reply.toByteArray());
				}
			}
			catch(IOException e)
			{
			}
			finally
			{
				clients.remove(this);
				close();
			}
		}

		void send(byte data[])
		{
			synchronized(out)
			{
				try
				{
					out.write(data);
					out.flush();
				}
				catch(IOException e)
				{
					close();
				}
			}
		}

		private void close()
		{
			try
			{
				socket.close();
			}
			catch(IOException e)
			{
			}
		}
	}
}
