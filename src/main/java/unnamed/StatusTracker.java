/*
 * A Block3 built on the plank component whose interpolator starts as EventType.NONE and which maps
 * every meta to ColorCode.unknownState.
 */
package unnamed;

public final class StatusTracker extends Block3 {
   private StatusSource source;
   private Object launchConfig;

   @Override
   public final ColorCode getStateForMeta(int meta) {
      return ColorCode.unknownState;
   }

   public StatusTracker() {
      super(Block.plankComponent);
      EventType type = EventType.NONE;
      this.interpolator = type;
   }
}
