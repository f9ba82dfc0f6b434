package unnamed;

public final class StateSynchronizer {
   private GrowingVineBlock vineBlock;
   private float progress;
   private int savedValue;
   private float threshold;
   private float interval;
   private ClientContext activeState;
   private UpdaterGroup updaterGroup;
   private int pendingMode;
   private DisplayWindow window = DisplayWindow.getInstance();
   private boolean pending;
   private float limit;
   private Object stateHandle;

   /**
    * Acts only when reserved49 is set. It saves reserved9, then forces it to 1 for mode 1 and to 2
    * otherwise.
    */
   public final void setPendingMode(int var1) {
      if(this.activeState.menuState.options.reserved49) {
         this.savedValue = this.window.gameSettings.thirdPersonView;
         if(var1 == 1) {
            this.window.gameSettings.thirdPersonView = 1;
         } else {
            this.window.gameSettings.thirdPersonView = 2;
         }

         this.pending = true;
         this.pendingMode = var1;
      }

   }

   public StateSynchronizer() {
      this.activeState = ClientContext.getInstance();
      this.pending = false;
      this.activeState.eventBus.register(TickEvent.class, (event) -> {
         // With the matching toggle on, restore on a consumed use.
         if(this.pendingMode == 1 && this.activeState.menuState.options.fullscreenToggle.isEnabled() || this.pendingMode == 2 && this.activeState.menuState.options.fancyToggle.isEnabled()) {
            // || short-circuits, so pendingItem is consumed only if heldItem did not consume.
            if(this.pending && (this.activeState.keyState.heldItem.consumeUse() || this.activeState.keyState.pendingItem.consumeUse())) {
               this.resetPending();
            }
         } else if(this.pending) {
            // With the toggle off, restore once neither item is active.
            if(!this.activeState.keyState.heldItem.active) {
               if(!this.activeState.keyState.pendingItem.active) {
                  this.resetPending();
               }
            }
         }

      });
   }

   // restores the value saved in setPendingMode
   private void resetPending() {
      this.window.gameSettings.thirdPersonView = this.savedValue;
      this.pending = false;
   }
}
