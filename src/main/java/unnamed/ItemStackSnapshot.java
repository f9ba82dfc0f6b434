/*
 * A plain holder of six private fields, each left at its default.
 */
package unnamed;

public final class ItemStackSnapshot
{
    private FlappingBird bird;
    private AppController environment;
    private long timestamp;
    private ModeSwitchMap modeSwitch;
    private Object tag;
    private byte[] payload;
}
