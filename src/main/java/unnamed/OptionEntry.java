/*
 * A plain holder for an option's label and three flags; the constructor replaces the default
 * label, sets required, and leaves enabled and visible false.
 */
package unnamed;

public final class OptionEntry {
    private ScrollingTextPanel soundSettings;
    public boolean enabled;
    public boolean visible;
    public String label = Strings.stringTable[838];
    private ConfigEntry optionValue;
    private MotionEntity optionFlags;
    public boolean required = true;

    public OptionEntry(String label, boolean required) {
        this.visible = false;
        this.enabled = false;
        this.label = label;
        this.required = required;
    }
}
