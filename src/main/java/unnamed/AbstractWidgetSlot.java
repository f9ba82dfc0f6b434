/*
 * Abstract creature entity whose subclasses can never be leashed and always refuse interaction,
 * because both overrides are final and return false.
 */
package unnamed;

public abstract class AbstractWidgetSlot extends CreatureEntity2 implements Marker3 {
    private StructureRoomPiece slotHandler;
    private SlotBuffer slotRenderer;

    @Override
    public final boolean interact(AbstractCombatEntity entity) {
        return false;
    }

    @Override
    public final boolean canBeLeashed() {
        return false;
    }

    public AbstractWidgetSlot(AbstractWorld world) {
        super(world);
    }
}
