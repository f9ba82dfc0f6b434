package unnamed;

/**
 * Picks the widgets an operation applies to.
 */
public interface WidgetFilter {
    boolean accepts(Widget w);
}
