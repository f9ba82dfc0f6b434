/*
 * Holds fields only, with no methods beyond the implicit constructor. It has instance references
 * to other types, a raw pending LinkedList and a tick counter, plus static ints from -1 to 6 set
 * when the class loads.
 */
package unnamed;

import java.util.LinkedList;

public final class StatusBundle {

    private StatusCode dialogState;
    private HudOverlay soundPlayer;
    private ForwardingSettings cursorRenderer;
    private PathFollowGoal statusEffects;
    private Object tooltipHandler;
    private ClassRegistry2 overlayPanel;
    private LinkedList pendingList;
    private NonReactiveEntity inventoryView;
    private int tickCounter;
    private static int oneLimit = 1;
    private static int sixLimit = 6;
    private static int fourLimit = 4;
    private static int fiveLimit =  5;
    private static int maxHealthLimit = 2;
    private static int zeroCounter = 0;
    private static int negativeOneFlag = -1;
    private static int threeLimit = 3;
}
