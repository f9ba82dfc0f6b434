/*
 * Hands a conversion outcome to a waiting thread: the result or the exception goes into the shared
 * map under its own key, then waiters are woken.
 */
package unnamed;

import java.util.HashMap;

public final class SynchronizedResultHandler implements ConversionListener {
    private HashMap target;

    public SynchronizedResultHandler(HashMap hashMap) {
        this.target = hashMap;
    }

    @Override
    public final void onResult(ClassResource classResource) {
        HashMap hashMap = this.target;
        synchronized (hashMap) {
            hashMap.put(Strings.table[985], classResource);
            // Waiters must lock this same map to see the entry.
            this.target.notifyAll();
        }
    }

    @Override
    public final void onError(Exception exc) {
        HashMap hashMap = this.target;
        synchronized (hashMap) {
            hashMap.put(Strings.table[986], exc);
            this.target.notifyAll();
        }
    }
}
