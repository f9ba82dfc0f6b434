package unnamed;

/**
 * The sprint mod: sprint can be toggled instead of held, a double tap of forward can start it, and
 * flight can be sped up by flyBoostAmount. sprintState is the toggled sprint the player keeps.
 * Its labels are not known: each stands as an opaque placeholder.
 */
public final class ToggleSprintMod extends Widget2 {
    public static Setting toggleSprint;
    public static Setting doubleTapSprint;
    public static Setting flyBoost;
    public static Setting flyBoostAmount;
    public static boolean sprintState;

    public ToggleSprintMod() {
        super("ToggleSprintMod.label.0");
        toggleSprint = new Setting(this, "ToggleSprintMod.label.1").setValue(Boolean.TRUE, true);
        doubleTapSprint = new Setting(this, "ToggleSprintMod.label.2").setValue(Boolean.FALSE, true);
        flyBoost = new Setting(this, "ToggleSprintMod.label.3").setValue(Boolean.FALSE, true);
        flyBoostAmount = new Setting(this, "ToggleSprintMod.label.4").setValue(Float.valueOf(1.0F), true);
    }
}
