/*
 * Holds three private references and a static seed; the byte-taking constructor ignores its marker
 * and delegates.
 */
package unnamed;

public final class StateHolder6 {
   private FlowingFluidBlock first;
   private CaveCarver3 third;
   private static long seed = -7046029254386353129L;
   private DelegatingInteraction second;

   public StateHolder6(byte marker) {
      this();
   }

   public StateHolder6() {
   }
}
