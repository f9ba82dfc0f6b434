/*
 * Inventory subclass whose constructors pass a title, a custom-name flag and a slot count to the
 * parent. The shorter constructor sets the flag to false.
 */
package unnamed;

public final class ProtocolState extends Inventory {

    private FailureResult modeValue;
    private WeaponEnchantment levelValue;
    private NamedFlagPacket kindValue;
    private NullResourcePack typeValue;

    public ProtocolState(String title, boolean customName, int slotCount) {
        super(title, customName, slotCount);
    }

    public ProtocolState(String title, int slotCount) {
        super(title, false, slotCount);
    }
}
