/*
 * A status screen fed through StatusSink. setMessage stores the upper line and calls setTitle,
 * which replaces the lower line and resets progress to 0. setLevel updates progress alone. reset
 * only sets a flag, and the next drawScreen call closes the screen instead of drawing. Both lines
 * are drawn centred in white at heights 70 and 90, and the lower one has the progress number
 * appended.
 */
package unnamed;

public final class TextScreen extends WidgetScreen implements StatusSink
{
	private int progress;
	private MineshaftCorridor background;
	private String subtitle = Strings.values[3], title = Strings.values[3];
	private boolean closeRequested;
	private Object font;
	private BackgroundServerPinger hoveredButton;
	private Placeholder2 buttonList4;
	
	@Override
	public final void setName(final String text)
	{
		setMessage(text);
	}
	
	@Override
	public final void setLevel(final int level)
	{
		progress = level;
	}
	
	@Override
	public final void reset()
	{
		closeRequested = true;
	}
	
	@Override
	public final void setTitle(final String text)
	{
		subtitle = text;
		progress = 0;
	}
	
	@Override
	public final void setMessage(final String text)
	{
		title = text;
		// Because setTitle is called here, every new message also puts back the fixed subtitle and
		// sets progress to 0.
		setTitle(StringTable.strings[982]);
	}
	
	@Override
	public final void drawScreen(final int mouseX, final int mouseY, final float partialTicks)
	{
		// After reset(), the screen closes instead of drawing the text.
		if (closeRequested)
		{
			this.minecraft.displayScreen((WidgetScreen) null);
		}
		else
		{
			drawBackground();
			drawCenteredString(fontRenderer, title, screenWidth / 2, 70, 16777215);
			// progress is placed between two fixed strings from Strings.values after the subtitle.
			drawCenteredString(fontRenderer, subtitle + Strings.values[113] + progress + Strings.values[93], screenWidth / 2, 90, 16777215);
			super.drawScreen(mouseX, mouseY, partialTicks);
		}
	}
}
