import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

//========================================================================
// Stand-in for the outside class Border that the image buttons extend
// (no registry serves it): only the members the buttons call.
// It draws a 3-D frame of the set thickness, sunk (type 2) or raised (type 3).
//========================================================================

public class Border
{
	private int thickness = 1;
	private int type = 3;
	private Insets margins = new Insets(0, 0, 0, 0);

	public void setBorderThickness(int t)
	{
		thickness = t;
	}

	public void setType(int t)
	{
		type = t;
	}

	public void setMargins(int m)
	{
		setMargins(m, m, m, m);
	}

	public void setMargins(int top, int left, int bottom, int right)
	{
		margins = new Insets(top, left, bottom, right);
	}

	public Insets getInsets()
	{
		return new Insets(thickness + margins.top, thickness + margins.left,
				thickness + margins.bottom, thickness + margins.right);
	}

	public void paint(Graphics g, Color c, int x, int y, int w, int h)
	{
		g.setColor(c);
		for(int i = 0; i < thickness; i++)
		{
			g.draw3DRect(x + i, y + i, w - 1 - 2 * i, h - 1 - 2 * i, type != 2);
		}
	}
}
