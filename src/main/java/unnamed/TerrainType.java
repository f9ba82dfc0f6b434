package unnamed;

/**
 * What fills the doorway that StructureComponent.buildStructure builds in a wall: TYPE_A a plain
 * opening, TYPE_B grates round an opening, TYPE_C a wooden door, TYPE_D an iron door with a button
 * on each side. The constant's name is stored with the piece.
 */
public enum TerrainType {
    TYPE_A,
    TYPE_B,
    TYPE_C,
    TYPE_D;

    public static final TerrainType defaultType = TYPE_A;
    public static final TerrainType PASSAGE = TYPE_A;
    public static final TerrainType value = TYPE_A;
}
