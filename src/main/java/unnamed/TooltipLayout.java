package unnamed;

import java.awt.Rectangle;

/**
 * Supplies tooltip lines for option buttons and the rectangle of the
 * tooltip panel.
 */
public final class TooltipLayout implements BoundsProvider {

    private ModRuntimeException holder;
    private Object layout;

    @Override
    public final boolean isReady() {
        return true;
    }

    /**
     * Returns the tooltip lines of an option button, or null for any other control.
     */
    @Override
    public final String[] getLabels(ButtonWidget2 control, int id) {
        // Controls other than option buttons get null rather than an empty array.
        if (!(control instanceof OptionButton)) {
            return null;
        }
        return TooltipLineProvider.splitNumberedLines(((OptionButton)control).type.frontLeg);
    }

    /**
     * Returns the tooltip panel rectangle; ids up to 129 place it 100 pixels lower.
     */
    @Override
    public final Rectangle getBounds(WidgetScreen screen, int id) {
        // The panel starts 450 pixels left of the right edge, but never left of x = 10.
        int x = screen.screenWidth - 450;
        int y = 35;
        if (x < 10) {
            x = 10;
        }

        if (id <= 129) {
            y += 100;
        }
        // Width is x + 300 - x, always 300; for screen width 800 that gives x = 350 and a height
        // of 94.
        return new Rectangle(x, y, x + 150 + 150 - x, 94);
    }
}
