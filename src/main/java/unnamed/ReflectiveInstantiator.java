package unnamed;

/**
 * Opens the online-worlds screen from the main menu. That screen is loaded by name at run time and
 * is not part of the project, so open leaves the calling screen showing.
 */
public final class ReflectiveInstantiator {
    public final void open(WidgetScreen parent) {
    }
}
