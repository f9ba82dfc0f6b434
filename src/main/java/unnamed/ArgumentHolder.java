package unnamed;

/**
 * The game modes a player can be in. IDLE means none has been set; DEFAULT is survival, PRIVILEGED
 * is creative, and RESTRICTED (adventure) lets blocks be changed only where the player may edit.
 */
public enum ArgumentHolder {
   IDLE(-1),
   DEFAULT(0),
   PRIVILEGED(1),
   RESTRICTED(2);

   public final int id;

   private ArgumentHolder(int id) {
      this.id = id;
   }

   public boolean isCreative() {
      return this == PRIVILEGED;
   }

   /** True when breaking and placing blocks need the edit permission. */
   public boolean isServer() {
      return this == RESTRICTED;
   }

   public boolean isSurvivalOrAdventure() {
      return this == DEFAULT || this == RESTRICTED;
   }

   /**
    * The mode with the given id; an unknown id gives survival.
    */
   public static ArgumentHolder byId(int id) {
      for(ArgumentHolder mode : values()) {
         if(mode.id == id) {
            return mode;
         }
      }

      return DEFAULT;
   }
}
