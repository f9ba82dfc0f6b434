package unnamed;

/**
 * Accepts only a SelectableWidget that also reports itself selectable. A null widget is rejected.
 */
public final class SelectableFilter implements WidgetFilter {

   @Override
   public final boolean accepts(Widget w) {
      return w instanceof SelectableWidget && w.isSelectable();
   }
}
