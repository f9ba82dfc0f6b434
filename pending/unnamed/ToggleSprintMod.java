package unnamed;

/**
 * The sprint mod: sprint can be toggled instead of held, a double tap of forward can start it, and
 * flight can be sped up by flyBoostAmount. sprintState is the toggled sprint the player keeps.
 */
public final class ToggleSprintMod extends Widget2 {
    public static Setting toggleSprint;
    public static Setting doubleTapSprint;
    public static Setting flyBoost;
    public static Setting flyBoostAmount;
    public static boolean sprintState;

    public ToggleSprintMod() {
        super("Toggle Sprint");
        (toggleSprint = new Setting(this, "Toggle sprint")).value = Boolean.TRUE;
        (doubleTapSprint = new Setting(this, "Double tap to sprint")).value = Boolean.FALSE;
        (flyBoost = new Setting(this, "Fly boost")).value = Boolean.FALSE;
        (flyBoostAmount = new Setting(this, "Fly boost amount")).value = Float.valueOf(1.0F);
    }
}
