package unnamed;

public final class MenuButtonPanel extends GuiComponent
{
	private Setting toggleSetting;
	private float progress;
	private float hoverProgress;
	private boolean enabled;
	@Override
	public final void drawScreen(int i, int j, float f)
	{
		GameOptions gamesettings = DisplayWindow.getInstance().gameSettings;
		throw null;
	}

	@Override
	public final void mouseClicked(int i, int j, int k)
	{
		// ArgumentHolder box in scaled pixels: 170 to 338 right of x, and 4 to 10 below y+yOffset, with
		// exclusive bounds.
		boolean flag = i > (x + 170) * Common.scale && i < (x + 170 + 170 - 2) * Common.scale && j > (y + 4 + yOffset) * Common.scale && j < (y + 10 + yOffset) * Common.scale;
		if(k == 0 && flag)
		{
			throw null;
		}
	}

	public MenuButtonPanel(float scale)
	{
		super(scale);
	}
}
