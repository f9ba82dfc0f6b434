package unnamed;

/**
 * A screen that lays its buttons out as the sectors of a ring (CooldownWidget). ticks counts the
 * ticks since it opened; the sectors fade in over the first ten.
 */
public abstract class AbstractButtonList extends WidgetScreen {
    public float ticks;
}
