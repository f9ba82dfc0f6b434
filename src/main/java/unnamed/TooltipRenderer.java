/*
 * Shows a hover tooltip over a widget list. Each call either restarts a dwell timer when the
 * cursor has left the 5 pixel square around its anchor, or, once the cursor has rested, finds the
 * widget under it. It then asks the BoundsProvider for a box and label lines, and draws a
 * background, an optional border and the lines.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.List;

public final class TooltipRenderer
{
	private int lastX;
	private int lastY;
	private long lastTime;
	private BoundsProvider screenHelper;
	private WidgetScreen fontRenderer;
	
	/**
	 * Draws four 1 pixel strips just outside the rectangle: above, below, left and right.
	 */
	private static void drawBorder(int left, int top, int right, int bottom, int color)
	{
		DrawUtils.drawRect(left, top - 1, right, top, -528449408);
		DrawUtils.drawRect(left, bottom, right, bottom + 1, -528449408);
		DrawUtils.drawRect(left - 1, top, left, bottom, -528449408);
		DrawUtils.drawRect(right, top, right + 1, bottom, -528449408);
	}
	
	public final void tryShowTooltip(int x, int y, List list)
	{
		// The tooltip appears only once the cursor has stayed within 5 pixels for 700 ms
		if(Math.abs(x - lastX) <= 5 && Math.abs(y - lastY) <= 5) {
			// The constructor sets lastTime to 0, so a first call within 5 pixels of (0, 0) passes
			// this test at once.
			if(System.currentTimeMillis() >= lastTime + 700) {
				ButtonWidget2 button;
				if((button = ClickableRegion.findAt(x, y, list)) != null) {
					Rectangle rectangle = screenHelper.getBounds(fontRenderer, y);
					String[] lines;
					// A null label array draws nothing, not even the background.
					if((lines = screenHelper.getLabels(button, rectangle.width)) != null) {
						if(screenHelper.isReady()) {
							drawBorder(rectangle.x, rectangle.y, rectangle.x + rectangle.width, rectangle.y + rectangle.height, -528449408);
						}
						DrawUtils.drawRect(rectangle.x, rectangle.y, rectangle.x + rectangle.width, rectangle.y + rectangle.height, -536870912);

						for(int i = 0; i < lines.length; i++) {
							String line = lines[i];
							int color = 14540253;
							// Lines ending in one table string get a second colour.
							if(line.endsWith(StringTable.strings[497])) {
								color = 16719904;
							}

							FontRenderer font = DisplayWindow.getInstance().fontRenderer2;
							// Packet2 is inset 5 pixels and each line sits 11 pixels lower, so line 2
							// starts at rectangle.y + 27.
							font.drawStringWithShadow(line, (float) (rectangle.x + 5), (float) (rectangle.y + 5 + i * 11), color);
						}
					}
				}
			}
		} else {
			// Distance is measured from this anchor, not the previous call, so slow drift within 5
			// pixels keeps the timer running.
			lastX = x;
			lastY = y;
			lastTime = System.currentTimeMillis();
		}
	}
	
	public TooltipRenderer(WidgetScreen screen, BoundsProvider helper)
	{
		super();
		lastX = 0;
		lastY = 0;
		lastTime = 0L;
		fontRenderer = screen;
		screenHelper = helper;
	}
}
