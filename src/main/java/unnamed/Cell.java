package unnamed;

/**
 * Holds four public byte flags, set once by the constructor and changeable directly by any caller.
 */
public final class Cell {
    @SuppressWarnings("unused") private MapData board;
    @SuppressWarnings("unused") private PillarModel timer;
    @SuppressWarnings("unused") private Object context;
    public byte flagA;
    public byte flagB;
    public byte flagC;
    public byte flagD;

    public Cell(MapData board, byte flagA, byte flagB, byte flagC, byte flagD) {
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.flagD = flagD;
    }
}
