/*
 * Turns a Throwable into text lines on the first request and keeps them for later calls.
 */
package unnamed;

public final class ProxyExceptionCache {
   private static long serialVersionUID = -4748765566864322735L;
   private NotificationRenderer2 proxyInfo;
   private PathPoints points;
   private Object context;
   private CausedException origin;
   private transient Throwable cause;
   private transient BaseHandle handler;
   private String[] exceptionTypes;

   /**
    * Synchronized, so concurrent first calls fill the cache one at a time. A formatter is used
    * only when the handler's holder is a RenderProvider that returns a non-null one; otherwise
    * AppController.getStackTraceLines2 produces the lines.
    */
   public final synchronized String[] getExceptionTypes() {
      if (this.exceptionTypes == null) {
         ThrowableFormatter formatter = null;
         Object target;
         if (this.handler != null && (target = this.handler.holder) instanceof RenderProvider) {
            formatter = ((RenderProvider)target).getFormatter();
         }

         if (formatter == null) {
            this.exceptionTypes = AppController.getStackTraceLines2(this.cause);
         } else {
            this.exceptionTypes = formatter.formatLines(this.cause);
         }
      }

      // A copy is returned so callers cannot change the cached array.
      return (String[])this.exceptionTypes.clone();
   }

   public ProxyExceptionCache(Throwable cause, BaseHandle handler) {
      this.cause = cause;
      this.handler = handler;
   }
}
