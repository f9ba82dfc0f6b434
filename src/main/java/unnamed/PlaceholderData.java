package unnamed;

/**
 * Holds one private SettingsPanel4 reference, with no methods to access it.
 */
public final class PlaceholderData {
    private SettingsPanel4 panel;
}
