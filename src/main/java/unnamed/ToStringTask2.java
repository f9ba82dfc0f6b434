/*
 * Callable that returns the stored particle's toString() when called. The renderer argument is not
 * kept.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ToStringTask2 implements Callable {
   private PhysicsParticle source;

   public ToStringTask2(ParticleRenderer renderer, PhysicsParticle source) {
      this.source = source;
   }

   @Override
   public final Object call() {
      return this.source.toString();
   }
}
