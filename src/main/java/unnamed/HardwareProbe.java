/*
 * Holds four counters and two ParticleState objects that are created with the probe.
 */
package unnamed;

public final class HardwareProbe {
   private Cell state;
   private FormattedMessageException exception;
   public int[] counts = new int[4];
   public ParticleState[] states = new ParticleState[2];

   public HardwareProbe() {
      this.states[0] = new ParticleState();
      this.states[1] = new ParticleState();
   }
}
