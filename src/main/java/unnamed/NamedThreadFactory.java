/*
 * Creates threads through the platform's default factory and names each one with the given prefix,
 * a fixed string-table entry and a running number.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    private MenuScreen6 threadGroup;
    private ThreadFactory delegate;
    private LanguageList poolHandle;
    private String namePrefix;
    private Listener listener;
    private BinaryStringTask task;
    private AtomicInteger threadCounter;

    public NamedThreadFactory(String s) {
        this.delegate = Executors.defaultThreadFactory();
        // Starts at 1, so the first thread created gets suffix 1.
        this.threadCounter = new AtomicInteger(1);
        this.namePrefix = s;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        final Thread newThread = this.delegate.newThread(runnable);
        // getAndIncrement is atomic, so threads created concurrently still get distinct numbers.
        newThread.setName(this.namePrefix + Strings.stringTable[710] + this.threadCounter.getAndIncrement());
        return newThread;
    }
}
