package unnamed;

/**
 * Holds a 功能小城镇数据, a 单位常量 and a Object together.
 */
public class RoomLayout {
    private 功能小城镇数据 biomes;

    private Object layout;

    private Object palette;
}
