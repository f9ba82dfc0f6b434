package unnamed;

/**
 * How a sound fades with distance from the listener. attenuationModel is the sound library's
 * number for the model: 0 for none, 2 for linear.
 */
public enum BlendMode {
   /**
    * Heard at full volume wherever the listener is, as for interface sounds.
    */
   NONE(0),
   /**
    * Fades linearly with distance.
    */
   LINEAR(2);

   public final int attenuationModel;

   private BlendMode(int attenuationModel) {
      this.attenuationModel = attenuationModel;
   }
}
