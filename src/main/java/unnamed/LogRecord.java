/*
 * Event record for a logger that captures its category, logger context, level marker, payload,
 * optional throwable and creation time. The thread name, message text, formatted context name,
 * stack trace and property snapshot are each computed on first request and then reused. Some of
 * these use a flag rather than a null check, so a null result is kept and not computed again.
 */
package unnamed;

import java.util.Hashtable;

public final class LogRecord {
    private static long anchor = System.currentTimeMillis();
    private static long versionId = -868428216207166145L;
    private static String toLevelName = "toLevel";
    private static Class levelClass;
    private static Integer[] levelArgs;
    private static Class[] levelParamTypes;
    private static Hashtable levelMethods;

    public transient String categoryName;
    public transient Tier marker;
    public transient BaseHandle context;
    public String loggerName;
    private String threadNameCache;
    private Object contextStack;
    private String messageText;
    private String formattedMessage;
    private boolean needsFormatting;
    private transient Object payload;
    private Hashtable snapshot;
    private boolean needsSnapshot;
    public ProxyExceptionCache thrown;
    private StackFrameReporter stackTraceCache;
    // The time the event occurred in milliseconds since 1970
    public long timestampMillis;

    private Object sourceCache;

    /**
     * The context must not be null, because its name is read at once. A throwable is wrapped only
     * when one is given.
     */
    public LogRecord(String categoryName, BaseHandle context, Tier marker, Object payload, Throwable error) {
       super();
       this.needsFormatting = true;
       this.needsSnapshot = true;
       this.categoryName = categoryName;
       this.context = context;
       this.loggerName = context.name;
       this.marker = marker;
       this.payload = payload;
       if (error != null) {
          this.thrown = new ProxyExceptionCache(error, context);
       }

       this.timestampMillis = System.currentTimeMillis();
    }

    /**
     * Lazily renders the payload as text, using the context's formatter when one is available.
     */
    public final String getMessageText() {
       // The text is built once, on the first call where it is still null. A null payload returns
       // null every time, and later changes to the formatter do not affect a value already built.
       if (this.messageText == null && this.payload != null) {
          if (this.payload instanceof String) {
             this.messageText = (String)this.payload;
          } else {
             Object holder;
             if ((holder = this.context.holder) instanceof HandleSource) {
                this.messageText = ((HandleSource)holder).getHandle().format(this.payload);
             } else {
                this.messageText = this.payload.toString();
             }
          }
       }

       return this.messageText;
    }

    public final void copyProperties() {
       // The flag is cleared before reading, so if no cache is available the snapshot stays null
       // for good. A cache that exists is cloned, so later changes to it do not change this
       // record.
       if (this.needsSnapshot) {
          this.needsSnapshot = false;
          Hashtable cache;
          if ((cache = WeakCache.getCache()) != null) {
             this.snapshot = (Hashtable)cache.clone();
          }
       }

    }

    public final String getFormattedMessage() {
       // Stores the current ContextTracker name from the first call only, even when that name is
       // null.
       if (this.needsFormatting) {
          this.needsFormatting = false;
          this.formattedMessage = ContextTracker.currentName();
       }

       return this.formattedMessage;
    }

    /**
     * Returns null when the record was created without a throwable.
     */
    public final String[] getStackNames() {
       return this.thrown == null ? null : this.thrown.getExceptionTypes();
    }

    /**
     * Lazily captures the current call stack for this record.
     */
    public final StackFrameReporter getStackTraceInfo() {
       if (this.stackTraceCache == null) {
          // The Throwable records the stack at the first call of this method, not at construction.
          this.stackTraceCache = new StackFrameReporter(new Throwable(), this.categoryName);
       }

       return this.stackTraceCache;
    }

    public final String getThreadName() {
       if (this.threadNameCache == null) {
          // Records the name of the thread that first calls this method, which may not be the
          // thread that created the record.
          this.threadNameCache = Thread.currentThread().getName();
       }

       return this.threadNameCache;
    }

    static {
       Integer[] args = new Integer[1];
       (new Class[1])[0] = int.class;
       new Hashtable<>(3);
    }
 }
