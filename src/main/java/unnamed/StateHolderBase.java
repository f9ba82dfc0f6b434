package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;

public class StateHolderBase {

    private ChangeEvent changeEvent;
    /**
     * Swing registry storing listeners as listener-type and instance pairs.
     */
    private EventListenerList listenerList;
    /**
     * Static, so one value is shared by every StateHolderBase.
     */
    private static Class cachedClass;
    private Object current;
    private Object lock;
    private StateSynchronizer model;
    private int itemCount;

}//StateHolderBase
