/*
 * A container widget that passes input events on to its child widgets in list order. Mouse button
 * and drag events go to the children only when released is true, and the first child that returns
 * true stops the loop and decides the result. Hover, key, mouse-up and focus-loss events go to
 * every child, and none of them can stop the others.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AbstractScrollPanel<T extends UiWidget> extends UiWidget
{
    public List<T> children = new ArrayList<T>();

    @Override
    public boolean handleMouseEvent(float mouseX, float mouseY, int button, boolean released) {
        // Presses, where released is false, never reach any child and are reported as not
        // consumed.
        if(!released)
        {
            return false;
        }
        boolean consumed = false;
        for(UiWidget child : this.children)
        {
            // The check runs before each child, so once a child consumes the event the children
            // after it are never called.
            if(consumed)
            {
                break;
            }
            consumed = child.handleMouseEvent(mouseX, mouseY, button, released);
        }
        return consumed;
    }

    /**
     * The raw list is copied in its own order, and that order sets which child gets the first
     * chance to consume an event.
     */
    public AbstractScrollPanel(List mcLayouts) {
        this.children.addAll(mcLayouts);
    }

    @Override
    public void onHover(float mouseX, float mouseY, boolean moved) {
        for (UiWidget widget : this.children) {
            UiWidget child = widget;
            child.hoverAt(mouseX, mouseY, moved);
        }
    }

    @Override
    public void onKeyTyped(char typedChar, int keyCode) {
        this.children.forEach(widget -> widget.onKeyTyped(typedChar, keyCode));
    }

    @Override
    public void onMouseUp() {
        this.children.forEach(UiWidget::onMouseUp);
    }

    @Override
    public boolean handleDrag(float mouseX, float mouseY, int button, boolean released) {
        // This uses the same rule as handleMouseEvent: drags are only forwarded on release, and
        // forwarding stops at the first child that consumes one.
        if(!released)
        {
            return false;
        }
        boolean consumed = false;
        for(UiWidget child : this.children)
        {
            if(consumed)
            {
                break;
            }
            consumed = child.handleDrag(mouseX, mouseY, button, released);
        }
        return consumed;
    }

    @Override
    public void onFocusLost() {
        this.children.forEach(UiWidget::onFocusLost);
    }
}
