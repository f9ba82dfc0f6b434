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
        (toggleSprint = new Setting(this, "ToggleSprintMod.label.1")).value = Boolean.TRUE;
        (doubleTapSprint = new Setting(this, "ToggleSprintMod.label.2")).value = Boolean.FALSE;
        (flyBoost = new Setting(this, "ToggleSprintMod.label.3")).value = Boolean.FALSE;
        (flyBoostAmount = new Setting(this, "ToggleSprintMod.label.4")).value = Float.valueOf(1.0F);
    }
}
