package unnamed;

/**
 * Makes the main menu the client's menu choice names (OptionsMenu.modeSetting, 0..2, the number
 * getSelectedMode gives): 0 the plain panorama menu, 1 the menu with the client's own logo, which
 * is the default, 2 the menu with the paged list of item records.
 */
public final class ScreenFactory {
    public static WidgetScreen create(int type) {
        switch (type) {
            case 1:
                return new MainMenuScreen4();
            case 2:
                return new PagedListScreen();
            default:
                return new PanoramaMenuScreen();
        }
    }
}
