/*
 * Extends the screen's mouse handling so that a button 1 click on an enabled, visible widget plays
 * its click sound and passes the widget to onHit. mouseClicked first runs the inherited handling,
 * then findAt walks the components list and returns the first widget whose box holds the point.
 */
package unnamed;

import java.util.List;

public class ClickableRegion extends WidgetScreen {
    private IndexedHolder3 holder;
    private ParticleRenderer renderer;

    @Override
    public final void mouseClicked(int mouseX, int mouseY, int button) {
        super.mouseClicked(mouseX, mouseY, button);

        // Only button 1 is handled here; other buttons get just the inherited behaviour from the
        // super call above.
        if (button == 1) {
            ButtonWidget2 widget = findAt(mouseX, mouseY, components);
            if (widget != null && widget.enabled) {
                widget.playClickSound(minecraft.soundHandler);
                onHit(widget);
            }
        }
    }

    /**
     * Bounds are half-open: with xPosition 10 and a span of 20, mouseX 10 through 29 hits and 30
     * misses. Hidden widgets are skipped, list order decides overlaps, and null means nothing was
     * hit.
     */
    public static ButtonWidget2 findAt(int mouseX, int mouseY, List<ButtonWidget2> buttons) {
        for (int i = 0; i < buttons.size(); i++) {
            ButtonWidget2 widget;
            if ((widget = buttons.get(i)).visible) {
                int spanX = OptionsScreen5.getPosY(widget);
                int spanY = OptionsScreen5.getPosX(widget);
                if (mouseX >= widget.xPosition && mouseY >= widget.yPosition && mouseX < widget.xPosition + spanX && mouseY < widget.yPosition + spanY) {
                    return widget;
                }
            }
        }

        return null;
    }

    /**
     * Empty hook called after the click sound; subclasses override it to react to the hit widget.
     */
    public void onHit(ButtonWidget2 widget) {
    }
}
