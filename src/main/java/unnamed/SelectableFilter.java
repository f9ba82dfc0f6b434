package unnamed;

/**
 * Accepts only a living entity that holds an inventory (a ItemInventory). A null entity is rejected.
 */
public final class SelectableFilter implements EntitySelector {

   @Override
   public final boolean matches(Entity w) {
      return w instanceof ItemInventory && w.isEntityAlive();
   }
}
