package unnamed;

/**
 * Makes the main menu the client's menu choice names (OptionsMenu.modeSetting, 0..2, the number
 * getSelectedMode gives): 0 the plain panorama menu, 1 the menu with the client's own logo under
 * the top bar of accounts, which is the default, 2 the animated menu.
 */
public final class ScreenFactory {
    public static WidgetScreen create(int type) {
        switch (type) {
            case 1:
                return new MainMenuScreen4();
            case 2:
                return new HudOverlay();
            default:
                return new PanoramaMenuScreen();
        }
    }
}
