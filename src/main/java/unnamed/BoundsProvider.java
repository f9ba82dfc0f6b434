/*
 * Reports readiness, labels for a control, and indexed screen rectangles.
 */
package unnamed;

import java.awt.Rectangle;

public interface BoundsProvider
{
    boolean isReady();

    String[] getLabels(ButtonWidget2 control, int pageState);

    Rectangle getBounds(WidgetScreen textScroll, int index);
}
