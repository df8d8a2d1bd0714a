//========================================================================

class DefaultImageButtonBorder extends Border
{
	public DefaultImageButtonBorder(boolean flag)
	{
		setBorderThickness(2);
		// True selects border type 2 with margins 4, 4, 2, 2; false selects type 3 with a uniform
		// margin of 3.
		if(flag)
		{
			setType(2);
			setMargins(4, 4, 2, 2);
		}
		else
		{
			setType(3);
			setMargins(3);
		}
	}
}
