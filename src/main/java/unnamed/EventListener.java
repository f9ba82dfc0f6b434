/*
 * Declares a listener exposing a handler and a filter entity, with handle overloaded for handlers,
 * entities, locations and stacks.
 */
package unnamed;

public interface EventListener {

   NodeList2 getHandler();

    void handle(NodeList2 handler);

   void handle(AbstractCombatEntity entity);

   void handle(BlockLocation location);

   void handle(ItemStack stack);

   AbstractCombatEntity getFilter();
}
