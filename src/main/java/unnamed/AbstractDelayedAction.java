/*
 * Builds a text widget whose shown string comes from one of two editable text settings, chosen by
 * a boolean setting. It returns no text while a shared timestamp is set. initSettings creates the
 * boolean, then onLayout creates the two text settings whose visibility conditions read it, so
 * getText needs both to have run first.
 */
package unnamed;

import java.util.regex.Matcher;

public abstract class AbstractDelayedAction
extends LabelWidget3 {

    /**
     * Static, so it is shared by every instance; zero means nothing is pending, and while it is
     * nonzero getText returns null for all of them.
     */
    public static long lastActionTime = 0l;

    /**
     * Must run before getText and before the text settings' conditions are evaluated, since all of
     * them cast this setting's value to Boolean.
     */
    public final void resetState() {
        this.hoverText = new Setting(this, ModStrings.entries[193])
        .setValue(false, true);
        this.hoverText.type = SettingType.BOOLEAN;
    }

    public Setting hoverText;
    private Setting secondaryText;
    private Setting primaryText;

    @Override
    public void onLayout() {
        setupTooltips();
    }

    @Override
    public void initSettings() {
        resetState();
    }

    public AbstractDelayedAction(String text, String secondaryText) {
        super(text, secondaryText);
        // Each ShapeState event runs the timeout check.
        addListener(ShapeState.class, this::checkTimeout);
    }

    // Clears the timestamp and fires onTimeout once more than two seconds have passed.
    public void checkTimeout(ShapeState ss) {
        // When lastActionTime is already 0 the difference is the whole clock value, so onTimeout
        // runs on every event while idle; a stamp of 1000 ms checked at 3500 ms gives 2500 > 2000
        // and clears it.
        if (System.currentTimeMillis() - lastActionTime > 2000L) {
            lastActionTime = 0;
            onTimeout();
        }
    }

    public void onTimeout() {}

    public final void setupTooltips() {
        // Defaults to getText2 and is shown only while hoverText is true.
        this.primaryText = new Setting(this, ModStrings.entries[194]).setValue(getText2(), true);
        this.primaryText.condition = () -> (Boolean) this.hoverText.value;
        this.primaryText.type = SettingType.TEXT;
        // Selectable widgets with nonempty base text get a secondary default wrapped between two
        // table strings; the early return keeps the plain assignment below from replacing it.
        if (isSelectable() && !getText2().isEmpty()) {
            this.secondaryText = new Setting(this, ModStrings.entries[195])
            .setValue(StringTable2.entries[726] + getText2() + StringTable2.entries[689], true);
            this.secondaryText.condition = () -> (!(Boolean) this.hoverText.value);
            this.secondaryText.type = SettingType.TEXT;
            return;
        }
        this.secondaryText = new Setting(this, ModStrings.entries[195]).setValue(getText2(), true);
        this.secondaryText.condition = () -> (!(Boolean) this.hoverText.value);
        this.secondaryText.type = SettingType.TEXT;
    }

    /**
     * Base text used as the default for both settings; it is not final, so subclasses can supply
     * their own.
     */
    public String getText2() {
        return StringTable2.entries[3];
    }

    @Override
    public final String getText() {
        if (lastActionTime == 0) {
            if ((Boolean) this.hoverText.value) {
                // An empty chosen template falls through to null rather than trying the other
                // template.
                if (!this.primaryText.value.toString().isEmpty()) {
                    // replaceAll treats the first argument as a regex; the replacements are
                    // quoted, so $ or \ in them stay as they are.
                    return this.primaryText.value.toString()
                    .replaceAll(StringTable4.constants[766], Matcher.quoteReplacement(getDefaultText()))
                    .replaceAll(StringTable2.entries[302], Matcher.quoteReplacement(this.getTooltip()));
                }
            } else {
                if (!this.secondaryText.value.toString().isEmpty()) {
                    return this.secondaryText.value.toString()
                    .replaceAll(StringTable4.constants[766], Matcher.quoteReplacement(getDefaultText()))
                    .replaceAll(StringTable2.entries[302], Matcher.quoteReplacement(this.getTooltip()));
                }
            }
        }
        return null;
    }

}
