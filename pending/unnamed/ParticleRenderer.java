package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Holds the live particles of the client world, one list per render layer, and advances them each
 * tick, dropping the ones that have died.
 */
public class ParticleRenderer {
   /** Most particles one layer keeps; adding past it drops the oldest. */
   private static final int MAX_PER_LAYER = 4000;
   public AbstractWorld world;
   public List[] layers = new List[4];
   public Random random = new Random();
   private TextureManager2 textureManager;

   public ParticleRenderer(AbstractWorld world, TextureManager2 textureManager) {
      this.world = world;
      this.textureManager = textureManager;

      for(int layer = 0; layer < this.layers.length; ++layer) {
         this.layers[layer] = new ArrayList();
      }
   }

   /**
    * Adds the particle to the list of its render layer.
    */
   public void addEffect(PhysicsParticle particle) {
      List layer = this.layers[particle.getRenderType()];
      if(layer.size() >= MAX_PER_LAYER) {
         layer.remove(0);
      }

      layer.add(particle);
   }

   public void tick() {
      for(int layer = 0; layer < this.layers.length; ++layer) {
         for(int i = 0; i < this.layers[layer].size(); ++i) {
            PhysicsParticle particle = (PhysicsParticle)this.layers[layer].get(i);
            particle.onUpdate();
            if(particle.isDead) {
               this.layers[layer].remove(i--);
            }
         }
      }
   }
}
