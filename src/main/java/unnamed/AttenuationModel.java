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

   /** The group of a sound whose entry names none. */
   public static final AttenuationModel DEFAULT = MASTER;

   private AttenuationModel() {
      this.name = this.name().toLowerCase(Locale.ROOT);
   }

   /**
    * The group whose name is the given text, or null when none has it.
    */
   public static AttenuationModel fromName(String name) {
      for (AttenuationModel model : values()) {
         if (model.name.equals(name)) {
            return model;
         }
      }
      return null;
   }
}
