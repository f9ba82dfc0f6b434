package unnamed;

import java.util.Hashtable;
import java.util.Stack;

public final class ContextTracker {

    private Object launchMode;
    private Object biomeTint;
    private PathfindingCreature activeState;
    private static Hashtable stacksByThread = new Hashtable();
    private static int maxDepth = 5;
    private ContextTracker mapper;
    private static int depth;

    // Name of the innermost entry on the current thread's stack, or null when there is none.
    public static String currentName() {
        // Stacks are keyed by Thread, so each thread reads only its own entry. The method returns
        // null when there is no table, no stack or an empty stack.
        Object stack = stacksByThread != null ? (Stack)stacksByThread.get(Thread.currentThread()) : null;
        if (stack != null && !((Stack)stack).isEmpty()) {
            AppController entry = (AppController)((Stack)stack).peek();
            return entry.version;
        } else {
            return null;
        }
    }
}
