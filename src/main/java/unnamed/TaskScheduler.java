/*
 * Drives AI tasks through a tick loop that a profiler times section by section. On every third
 * call it re-evaluates each registration in pending order: running ones that became blocked or
 * inactive are reset, and any unblocked task whose canStart holds joins active. The other calls
 * only drop tasks that report inactive. Each call then runs onStart for the newly started tasks
 * and onUpdate for every active one. Both lists are plain ArrayLists with no locking, so calls
 * must come from one thread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Registrations stay in pending until cancelled. Active is the subset currently started, and every
 * removal from it calls onStop (the tasks' reset) first; a start calls onStart (their set-up).
 */
public class TaskScheduler {
    private static Logger logger;
    /**
     * Insertion order here sets the order in which a tick evaluates registrations and in which
     * isBlocked scans them; the same component may be registered more than once.
     */
    private List<Registration> pending = new ArrayList<Registration>();
    /**
     * Incremented once per onUpdateTasks call; the value before the increment decides whether that
     * call does a full re-evaluation.
     */
    private int tickCount;
    private int budget;
    private List<Registration> active = new ArrayList<Registration>();
    private Profiler owner;


    /**
     * Adds a new component to the scheduler with the given priority
     */
    public final void addTask(final int priority, final AiTask component) {
        this.pending.add(new Registration(this, priority, component));
    }

    public final void cancel(final AiTask component) {
        final Iterator<Registration> iterator = this.pending.iterator();
        while (iterator.hasNext()) {
            final Registration registration = iterator.next();
            // Matched by identity, and the loop keeps going after a match, so every registration
            // of this component is removed, not just the first.
            if (registration.listener == component) {
                // Only running registrations get onStop, so a cancelled task that never started is
                // not reset.
                if (this.active.contains(registration)) {
                    registration.listener.onStop();
                    this.active.remove(registration);
                }
                iterator.remove();
            }
        }
    }

    private boolean canRun(final Registration registration) {
        this.owner.startSection(StringTable5.strings[767]);
        final boolean result = registration.listener.isActive();
        this.owner.endSection();
        return result;
    }

    /**
     * Returns true when no running registration whose priority value is not greater
     * than the given one's shares a bit with it
     */
    private boolean isBlocked(final Registration registration) {
        this.owner.startSection(StringTable5.strings[768]);
        for (final Registration other : this.pending) {
            if (other != registration) {
                // Only registrations whose priority value is at most this one's can hold it back;
                // those with higher values never block it.
                if (registration.priority >= other.priority) {
                    if (this.active.contains(other)) {
                        final Registration running = other;
                        final Registration candidate = registration;
                        // The tasks' priority fields act as bit masks: masks 1 and 3 share bit 1
                        // and conflict, while 1 and 2 do not.
                        if ((candidate.listener.priority & running.listener.priority) != 0) {
                            this.owner.endSection();
                            return false;
                        }
                    }
                    continue;
                }
                this.active.contains(other);
            }
        }
        this.owner.endSection();
        return true;
    }

    /**
     * Runs one scheduler tick: stops, starts and updates the registrations
     */
    public final void onUpdateTasks() {
        final ArrayList started = new ArrayList();
        final int tick = this.tickCount++;
        // Because the check uses the value before the increment, calls 0, 3, 6 and so on do the
        // full pass; the other two calls in each three only remove inactive tasks.
        if (tick % 3 == 0) {
            for (final Registration registration : this.pending) {
                if (this.active.contains(registration)) {
                    // A running task stays only while it is still unblocked and still active.
                    // Otherwise it is reset and then considered again below, so it can restart in
                    // the same pass.
                    if (this.isBlocked(registration) && this.canRun(registration)) {
                        continue;
                    }
                    registration.listener.onStop();
                    this.active.remove(registration);
                }
                if (!this.isBlocked(registration)) {
                    continue;
                }
                if (!registration.listener.canStart()) {
                    continue;
                }
                started.add(registration);
                // Added to active at once, so registrations later in this loop already see it as
                // running when isBlocked checks them.
                this.active.add(registration);
            }
        }
        else {
            final Iterator<Registration> iterator = this.active.iterator();
            while (iterator.hasNext()) {
                final Registration registration = iterator.next();
                if (!registration.listener.isActive()) {
                    registration.listener.onStop();
                    // Removing through the iterator keeps the loop valid while active shrinks.
                    iterator.remove();
                }
            }
        }
        // The started tasks are set up (their onStart) only after the loop, once the tick's active
        // set is settled.
        this.owner.startSection(StringTable5.strings[765]);
        final Iterator<Registration> startedIterator = (Iterator<Registration>)started.iterator();
        while (startedIterator.hasNext()) {
            final Registration registration = startedIterator.next();
            this.owner.startSection(registration.listener.getClass().getSimpleName());
            registration.listener.onStart();
            this.owner.endSection();
        }
        this.owner.endSection();
        this.owner.startSection(StringTable5.strings[766]);
        // Every active task is updated on every call, including tasks started during this same
        // call.
        for (final Registration registration : this.active) {
            registration.listener.onUpdate();
        }
        this.owner.endSection();
    }

    public TaskScheduler(final Profiler owner) {
        this.owner = owner;
    }

    static {
        LogManager.getLogger();
    }
}
