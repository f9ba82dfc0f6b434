/*
 * Keeps up to maxSize released arrays of one component type for reuse. Both methods are
 * synchronized on the pool. release stores arrays, and acquire hands back the most recently stored
 * one.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayDeque;

public final class ArrayPool {
   private Class componentType = null;
   private ArrayDeque pool;
   private int maxSize = 0;
   private BitStorage manager;

   /**
    * A null array is ignored. An array of another component type throws. An array offered once
    * maxSize arrays are stored is dropped.
    */
   public final synchronized void release(Object array) {
      if(array != null) {
         if(array.getClass().getComponentType() != this.componentType) {
            throw new IllegalArgumentException(LocaleStrings.values[103]);
         }

         if(this.pool.size() < this.maxSize) {
            this.pool.add(array);
            return;
         }
      }

   }

   public ArrayPool(Class componentType, int maxSize) {
      this.pool = new ArrayDeque();
      this.componentType = componentType;
      this.maxSize = maxSize;
   }

   public final synchronized Object acquire(int length) {
      Object array;
      // Pops the newest pooled array and returns it only if it holds at least 8000 elements.
      // Otherwise it returns a new 8000-element array, and any shorter popped array is discarded.
      return (array = this.pool.pollLast()) == null || Array.getLength(array) < 8000?Array.newInstance(this.componentType, 8000):array;
   }
}
