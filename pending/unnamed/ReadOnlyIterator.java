package unnamed;

public abstract class ReadOnlyIterator implements TypedIterator {
   private StatusFormatter statusFormatter;
   private OwnableMob ownable;
   private AbstractSource source;
   private ActionTypeMap2 actionMap;

   @Override
   public void remove() {
      throw new UnsupportedOperationException();
   }
}
