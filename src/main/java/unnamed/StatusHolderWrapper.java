/*
 * Stores the StatusHolder given at construction and has no other members.
 */
package unnamed;

public final class StatusHolderWrapper {
   private StatusHolder holder;

   public StatusHolderWrapper(StatusHolder holder) {
      this.holder = holder;
   }
}
