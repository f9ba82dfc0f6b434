package unnamed;

/**
 * A widget that draws nothing of its own; subclasses draw what they show.
 */
public class BaseElement extends UiWidget {
    @Override
    public void onHover(float mouseX, float mouseY, boolean hovering) {
    }
}
