/*
 * A Pool subclass whose constructor sets only keyTuple, using null, 0 and false; the other fields
 * get no value in this code.
 */
package unnamed;

public final class ScreenController extends Pool {
    private ResourceHolder4 resourceHolder;
    private MobModel mobModel;
    private FlaggedStatePredicate predicate;
    private EnchantmentItemHandler itemHandler;
    public KeyTuple keyTuple;
    private EntityStatusPacket slotPacket;

    public ScreenController() {
        this.keyTuple = new KeyTuple(null, 0, false);
    }

}
