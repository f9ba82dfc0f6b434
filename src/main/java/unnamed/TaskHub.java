/*
 * Holds a static format helper that passes a pattern and its arguments to the shared static
 * logger. That field starts as null, so it must be assigned before the first call or format throws
 * NullPointerException.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskHub {
   private List entries;
   private int limit;
   private boolean closed;
   private NoiseTexture worker;
   private AtomicInteger counter;
   private boolean[] dirtyFlags;
   private int[] sizes;
   private int[] offsets;
   private int[] indices;
   private StringBuilder buffer;
   private CacheDirectories configHolder;
   private LinkedBlockingQueue taskQueue;
   private SnapshotTask executor;
   private EntityAIChaseTarget handler;
   private ConnectionState requestHandler;
   /**
    * format reads whichever instance is assigned here at the moment of the call.
    */
   public static LanguageMap logger;

   public static String format(String s, Object ... aobject) {
      return logger.format(s, aobject);
   }
}
