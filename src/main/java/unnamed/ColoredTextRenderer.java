package unnamed;

public final class ColoredTextRenderer extends UiWidget
{
	private String text;
	private ColorFade fade;
	public ColoredTextRenderer(String s)
	{
		text = s;
		fade = new ColorFade(-1879048193, -806424850);
	}

	@Override
	public final void onHover(float f, float f1, boolean flag)
	{
		// The colour fades between two ARGB values. It switches only when the pointer is inside
		// and the flag is set.
		ClientContext.getInstance().fontRenderer.drawString(text, (double) x, (double) y, fade.getColor(contains(f, f1) && flag).getRGB());
	}
}
