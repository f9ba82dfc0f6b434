package unnamed;

/**
 * Holds a Object, a 单位常量 and a Object together.
 */
public class RoomLayout {
    private Object biomes;

    private Object layout;

    private Object palette;
}
