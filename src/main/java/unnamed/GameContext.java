package unnamed;

/**
 * Holds six private references of unrelated types, and no member reads or sets them.
 */
public class GameContext extends Object
{
    private ThrownEntity thrownEntity;
    private ScatterPlacement scatter;
    private ScreenClearer screenClearer;
    private LogPatternLayout logLayout;
    private SaveFormatException saveException;
    private StructureChamberPiece chamberPiece;
}
