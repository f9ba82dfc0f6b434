package unnamed;

/**
 * A sound the sound manager can play: where its resource is, how loud and how high it plays, where
 * it sits, whether and after how long it repeats, and how it fades with distance.
 */
public interface Animatable {
   /** The sound's resource. */
   ResourceLocation getLayout();

   /** Whether the sound repeats. */
   boolean isPressed();

   /** Ticks between repeats. */
   int getIndex();

   /** X of the sound's position. */
   float getAlpha();

   /** Y of the sound's position. */
   float getScale();

   /** Volume. */
   float getOffsetX();

   /** Z of the sound's position. */
   float getOffsetY();

   /** Pitch. */
   float getMinX();

   /** How the sound fades with distance. */
   BlendMode getTarget();
}
