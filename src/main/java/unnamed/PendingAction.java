/*
 * Mutable record holding an action's type, count and payload; each one starts out active.
 */
package unnamed;

public final class PendingAction {

    public int count;

    public Object payload;

    public int type;

    public boolean active;

    public PendingAction(int type, int count, Object payload) {
        this.count = count;
        this.payload = payload;
        this.type = type;
        this.active = true;
    }
}
