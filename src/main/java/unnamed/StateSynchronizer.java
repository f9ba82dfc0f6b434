/*
 * Temporarily forces the thirdPersonView setting and later restores it. setPendingMode saves the
 * current value and forces a view. A tick listener registered in the constructor ends the forced
 * view through resetPending: with the mode's toggle on, when the fourth or fifth action key is
 * pressed; otherwise, once neither key is held. The saved value and the pending flag are shared by
 * both paths.
 */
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
    * Acts only while the optionsPanel mod is on. It saves thirdPersonView unless a forced view is already pending, then forces it to 1 for
    * mode 1 and to 2 otherwise.
    */
   public final void setPendingMode(int var1) {
      if(this.activeState.modules.optionsPanel.enabled) {
         if(!this.pending) {
            this.savedValue = this.window.gameSettings.thirdPersonView;
         }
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
         // firstToggle governs mode 1 and secondToggle governs mode 2; any other mode always takes
         // the release branch.
         if(this.pendingMode == 1 && this.activeState.modules.optionsPanel.firstToggle.getBooleanValue() || this.pendingMode == 2 && this.activeState.modules.optionsPanel.secondToggle.getBooleanValue()) {
            if(this.pending && (this.activeState.state.fourthActionKey.consumePress() || this.activeState.state.fifthActionKey.consumePress())) {
               this.resetPending();
            }
         } else if(this.pending) {
            // This is hold behaviour: the view stays forced until both keys are released.
            if(!this.activeState.state.fourthActionKey.active) {
               if(!this.activeState.state.fifthActionKey.active) {
                  this.resetPending();
               }
            }
         }

      });
   }

   // restores the value saved in setPendingMode
   private void resetPending() {
      this.window.gameSettings.thirdPersonView = this.savedValue;
      // Clearing the flag lets the next setPendingMode save a fresh value.
      this.pending = false;
   }
}
