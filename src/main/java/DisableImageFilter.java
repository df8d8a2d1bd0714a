import java.awt.image.RGBImageFilter;

//========================================================================

class DisableImageFilter extends RGBImageFilter
{
	public DisableImageFilter()
	{
		// The result depends on pixel position, so the filter cannot be applied to a colour table.
		canFilterIndexColorModel = false;
	}

	// Clears the alpha of every other pixel in a checkerboard pattern
	public int filterRGB(int x, int y, int rgb)
	{
		// For example, (0,0) and (1,1) keep their alpha, while (1,0) and (0,1) lose it.
		if((x % 2 ^ y % 2) == 1)
		{
			return rgb & 0xffffff;
		} else
		{
			return rgb;
		}
	}
}
