/*
 * Delivers posted events to the listeners registered for the event's class. Posting walks up the
 * event's superclasses, so a listener for a parent class also hears its subclasses. Registration
 * and posting can run side by side, because the map and its lists are concurrent.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class EventBus {
   /**
    * Maps each event class to its listeners. Copy-on-write lists let post iterate while other
    * threads register or unregister.
    */
   private ConcurrentHashMap<Class<? extends StructureHolder>, CopyOnWriteArrayList<Consumer>> listeners = new ConcurrentHashMap();

   /**
    * remove drops only the first matching copy. The result is false when the type has no list or
    * the listener is not in it.
    */
   public final <T extends StructureHolder> boolean unregister(Class<T> eventType, Consumer<T> listener) {
      CopyOnWriteArrayList subscribers;
      if ((subscribers = (CopyOnWriteArrayList)this.listeners.get(eventType)) != null && subscribers.remove(listener)) {
         return true;
      } else {
         return false;
      }
   }

   /** Ready once any listener is registered; before that nothing would hear a post. */
   public final boolean isReady() {
      for (CopyOnWriteArrayList subscribers : this.listeners.values()) {
         if (!subscribers.isEmpty()) {
            return true;
         }
      }
      return false;
   }

   /**
    * Listeners registered for StructureHolder itself or for an interface are never reached,
    * because the walk follows only superclasses and stops before StructureHolder.
    */
   public final void post(StructureHolder event) {
      try {
         // Notify listeners of the event's class and each superclass below StructureHolder
         for (Class type = event.getClass(); type != null && type != StructureHolder.class; type = type.getSuperclass()) {
            CopyOnWriteArrayList subscribers;
            if ((subscribers = (CopyOnWriteArrayList)this.listeners.get(type)) != null) {
               subscribers.forEach((Consumer<Consumer>) listener -> {
                  // A failing listener is logged and skipped, so the rest of the list still runs.
                  try {
                     listener.accept(event);
                  } catch (Exception e) {
                     System.out.println(StringTable5.strings[674] + event.getClass() + StringTable2.strings[689]);
                     e.printStackTrace();
                  }
               });
            }
         }

      } catch (Exception e) {
         System.out.println(StringTable5.strings[674] + event.getClass() + StringTable2.strings[689]);
         e.printStackTrace();
      }
   }

   /**
    * The list is created on first use for a type. add always succeeds, so registering a listener
    * twice stores it twice and it hears each event twice.
    */
   public final <T extends StructureHolder> boolean register(Class<T> eventType, Consumer<T> listener) {
      return this.listeners.computeIfAbsent(eventType, type -> new CopyOnWriteArrayList<>()).add(listener);
   }
}
