package unnamed;

/**
 * Chooses which entities a search of a box returns.
 */
public interface EntitySelector {
   /**
    * Living entities.
    */
   EntitySelector ALIVE = new EntitySelector() {
      @Override
      public boolean matches(Entity entity) {
         return entity.isEntityAlive();
      }
   };
   /**
    * Living entities that hold an inventory, such as storage minecarts.
    */
   EntitySelector INVENTORY = new EntitySelector() {
      @Override
      public boolean matches(Entity entity) {
         return entity instanceof ItemInventory && entity.isEntityAlive();
      }
   };
   /**
    * Living entities that neither ride nor are ridden.
    */
   EntitySelector UNMOUNTED = new EntitySelector() {
      @Override
      public boolean matches(Entity entity) {
         return entity.isEntityAlive() && entity.riddenBy == null && entity.ridingEntity == null;
      }
   };

   boolean matches(Entity entity);
}
