/*
 * Each update from a source only calls IconCategory.refresh(); the source itself is ignored.
 */
package unnamed;

public final class EventForwarder implements Callback2 {

    @Override
    public final void onUpdate(DataSource2 source) {
        IconCategory.refresh();
    }
}
