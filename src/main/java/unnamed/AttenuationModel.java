package unnamed;

import java.util.Locale;

/**
 * The groups sounds are played in, each with its own volume setting. MASTER scales every sound.
 */
public enum AttenuationModel {
   MASTER(StringTable3.literals[11]),
   MUSIC(StringTable3.literals[13]),
   RECORDS(StringTable3.literals[15]),
   WEATHER(StringTable3.literals[16]),
   BLOCKS(StringTable3.literals[18]),
   MOBS(StringTable3.literals[20]),
   ANIMALS(StringTable3.literals[22]),
   PLAYERS(StringTable3.literals[24]),
   AMBIENT;

   /**
    * The part of the group's option and label keys, and of a sound entry, that names it: its
    * name in the table that lists the groups, else the lower-case constant name.
    */
   public final String name;

   /** The group of a sound whose entry names none. */
   public static final AttenuationModel DEFAULT = MASTER;

   private AttenuationModel() {
      this.name = this.name().toLowerCase(Locale.ROOT);
   }

   private AttenuationModel(String name) {
      this.name = name;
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
