/*
 * Timer task that reports metrics while the reporter's sender is active. Under the reporter's lock
 * it copies the custom data, adds system data only on the first report, and adds the incremented
 * report count and the session id. It then posts the map as a form to the reporter's URL.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

public final class SnapshotTask extends TimerTask {
    private MetricsReporter owner;
    
    public SnapshotTask(final MetricsReporter reporter) {
        this.owner = reporter;
    }
    
    @Override
    public final void run() {
        if (MetricsReporter.getSender(this.owner).isActive()) {
            Map data;
            synchronized (MetricsReporter.getLock(this.owner)) {
                // The copy is taken inside the lock, so the network post below runs outside it on
                // a snapshot.
                data = new HashMap(MetricsReporter.getCustomData(this.owner));
                if (MetricsReporter.getReportCount(this.owner) == 0) {
                    data.putAll(MetricsReporter.getSystemData(this.owner));
                }
                data.put(StringTable3.literals[525], MetricsReporter.incrementReportCount(this.owner));
                data.put(StringTable3.literals[526], MetricsReporter.getSessionId(this.owner));
            }
            HttpUtil.postForm(MetricsReporter.getUrl(this.owner), data, true);
        }
    }
}
