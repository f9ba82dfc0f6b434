package unnamed;

/**
 * A switch a mod puts on one part of the game's drawing: while active, that part is drawn only
 * when option is on. fireOverlay is the one for the fire drawn on burning entities; it starts
 * inactive, so the fire is drawn as usual.
 */
public final class FeatureToggle {
   public static FeatureToggle fireOverlay = new FeatureToggle();
   public boolean active;
   public Setting option;
}
