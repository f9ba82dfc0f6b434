/*
 * Turns logging calls into queued events: each level method funnels through log into
 * enqueueRecord, which builds a QueuedLogEvent and appends it to the shared queue. Only the owning
 * QueuedLogger is stored in the event; level, message, arguments and throwable travel along but
 * are dropped. The name is read from the owning logger once, at construction.
 */
package unnamed;
import org.slf4j.event.Level;

import java.util.Queue;

/**
 * Each call becomes a QueuedLogEvent appended to the given queue, and nothing is printed here. Draining
 * is left to whoever holds the queue.
 */
public final class QueueLogger implements Logger2 {
   private String name;
   private NonPersistentAction action;
   private Queue<QueuedLogEvent> records;
   private NamedRegistryBlock namedBlock;
   private QueuedLogger logger;
   private AppletLauncher launcher;

   public final void trace(String var1) {
      // Variants without arguments pass a null array and a null throwable, so every call reaches
      // enqueueRecord with the same five-parameter shape.
      this.log(Level.TRACE, var1, (Object[])null, (Throwable)null);
   }

   public final void debug(String var1) {
      this.log(Level.DEBUG, var1, (Object[])null, (Throwable)null);
   }

   public final void info(String var1) {
      this.log(Level.INFO, var1, (Object[])null, (Throwable)null);
   }

   public final void warn(String var1) {
      this.log(Level.WARN, var1, (Object[])null, (Throwable)null);
   }

   public final void trace(String var1, Throwable var2) {
      this.log(Level.TRACE, var1, (Object[])null, var2);
   }

   public final void debug(String var1, Object var2) {
      // One or two format arguments are wrapped into a fresh array in call order.
      this.log(Level.DEBUG, var1, new Object[]{var2}, (Throwable)null);
   }

   public final void debug(String var1, Object var2, Object var3) {
      this.log(Level.DEBUG, var1, new Object[]{var2, var3}, (Throwable)null);
   }

   public final void warn(String var1, Throwable var2) {
      this.log(Level.WARN, var1, (Object[])null, var2);
   }

   public final void error(String var1) {
      this.log(Level.ERROR, var1, (Object[])null, (Throwable)null);
   }

   public final void error(String var1, Throwable var2) {
      this.log(Level.ERROR, var1, (Object[])null, var2);
   }

   public final String getName3() {
      return this.name;
   }

   /**
    * The queue is kept by reference, so events land directly in the caller's queue.
    */
   public QueueLogger(QueuedLogger var1, Queue<QueuedLogEvent> var2) {
      this.logger = var1;
      this.name = var1.getName3();
      this.records = var2;
   }

   private void enqueueRecord(Level var1, Marker var2, String var3, Object[] var4, Throwable var5) {
      QueuedLogEvent var6 = new QueuedLogEvent();
      // the timestamp and thread name are read but not kept; only the owner is stored
      System.currentTimeMillis();
      var6.logger = this.logger;
      Thread.currentThread().getName();
      this.records.add(var6);
   }

   private void log(Level var1, String var2, Object[] var3, Throwable var4) {
      this.enqueueRecord(var1, (Marker)null, var2, var3, var4);
   }

   public final boolean isTraceEnabled() {
      // Always reports trace as enabled, so callers that check it always go on to log.
      return true;
   }
}
