package unnamed;

import java.util.Locale;

/**
 * The groups sounds are played in, each with its own volume setting. MASTER scales every sound.
 */
public enum AttenuationModel {
   MASTER;

   /**
    * The lower-case constant name, the part of the group's option and label keys that names it.
    */
   public final String name;

   private AttenuationModel() {
      this.name = this.name().toLowerCase(Locale.ROOT);
   }
}
