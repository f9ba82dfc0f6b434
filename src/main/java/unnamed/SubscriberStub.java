/*
 * Listener that ignores item stack, location and entity events and only stores the node list
 * passed to handle(NodeList2), which getHandler returns; getFilter returns the entity given to the
 * constructor.
 */
package unnamed;

public final class SubscriberStub implements EventListener {
   private TlsConfig config;
   private StackInventory connection;
   private AbstractCombatEntity settings;
   private NodeList2 view;

   @Override
   public final void handle(ItemStack stack) {
   }

   @Override
   public final void handle(BlockLocation location) {
   }

   @Override
   public final NodeList2 getHandler() {
      return this.view;
   }

   @Override
   public final void handle(AbstractCombatEntity blockEntity) {
   }

   @Override
   public final void handle(NodeList2 view) {
      this.view = view;
   }

   @Override
   public final AbstractCombatEntity getFilter() {
      return this.settings;
   }

   public SubscriberStub(AbstractCombatEntity blockEntity) {
      this.settings = blockEntity;
      // The StackInventory gets this stub as its listener and is not kept in a field.
      new StackInventory(blockEntity, this);
   }
}
