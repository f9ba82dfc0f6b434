package unnamed;

/**
 * The game modes a player can be in. IDLE means none has been set; DEFAULT is survival, PRIVILEGED
 * is creative, and RESTRICTED (adventure) lets blocks be changed only where the player may edit.
 */
public enum ArgumentHolder {
   IDLE(-1, "ArgumentHolder.text.0"),
   DEFAULT(0, LiteralStrings.strings[581]),
   PRIVILEGED(1, LiteralStrings.strings[599]),
   RESTRICTED(2, StringConstants.stringTable[818]);

   public final int id;
   /**
    * The mode's name, as commands print it and byName reads it back: the names the LAN screen
    * (PresetConfigScreen) cycles through.
    */
   public final String value;

   private ArgumentHolder(int id, String value) {
      this.id = id;
      this.value = value;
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
    * Sets what this mode lets a player do: creative flies, builds at once and takes no damage,
    * the other modes do none of these; adventure may not change blocks.
    */
   public void applyAbilities(PlayerAbilities abilities) {
      if(this == PRIVILEGED) {
         abilities.allowFlying = true;
         abilities.creative = true;
         abilities.instantBuild = true;
         abilities.invulnerable = true;
      } else {
         abilities.allowFlying = false;
         abilities.creative = false;
         abilities.instantBuild = false;
         abilities.invulnerable = false;
         abilities.isFlying = false;
      }

      abilities.allowEdit = !this.isServer();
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

   /**
    * The mode with the given name; an unknown name gives survival.
    */
   public static ArgumentHolder byName(String name) {
      for(ArgumentHolder mode : values()) {
         if(mode.value.equals(name)) {
            return mode;
         }
      }

      return DEFAULT;
   }
}
