/*
 * Keeps one Log4j logger for the class, fetched when the class loads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SyncListHolder
{
    private static Logger logger;
    
    public SyncListHolder() {
        Collections.synchronizedList(new ArrayList<>());
    }
    
    static {
        // With no argument, getLogger names the logger after the calling class.
        SyncListHolder.logger = LogManager.getLogger();
    }
}
