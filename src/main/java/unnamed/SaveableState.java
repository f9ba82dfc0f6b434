/*
 * Groups several state objects and gives each new instance its own SignalBuffer; clone relies on
 * Object.clone, so a copy shares its field objects, including data, with the original.
 */
package unnamed;

public final class SaveableState implements Cloneable {

    private StructureComponent tags;
    private HashedName entries;
    private Mode settings;
    private Notification2 bounds;
    public SignalBuffer data;

    @Override
    public final Object clone() {
        try {
            // The class implements Cloneable, so the exception branch below is not expected to
            // run.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(this + StringTable2.literals[270] + e);
        }
    }

    public SaveableState() {
        Mode defaultMode = Mode.defaultMode;
        this.data = new SignalBuffer();
    }
}
