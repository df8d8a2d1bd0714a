import java.awt.image.RGBImageFilter;

//========================================================================

class DisableImageFilter extends RGBImageFilter
{
	public DisableImageFilter()
	{
		canFilterIndexColorModel = false;
	}

	// Clears the alpha of every other pixel in a checkerboard pattern
	public int filterRGB(int y, int m, int c)
	{
		if((y % 2 ^ m % 2) == 1)
		{
			return c & 0xffffff;
		} else
		{
			return c;
		}
	}
}
