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

   /**
    * Scatters the pieces of a broken block: block particles on a 4 x 4 x 4 grid inside the block
    * space, each moving away from its centre and tinted as the block is at that place. A block of
    * the hollow material (air) gives none.
    */
   public void addBlockDestroyEffects(int x, int y, int z, Block3 block, int meta) {
      if(block.material == Block.hollowComponent) {
         return;
      }

      for(int i = 0; i < 4; ++i) {
         for(int j = 0; j < 4; ++j) {
            for(int k = 0; k < 4; ++k) {
               double px = (double)x + ((double)i + 0.5D) / 4.0D;
               double py = (double)y + ((double)j + 0.5D) / 4.0D;
               double pz = (double)z + ((double)k + 0.5D) / 4.0D;
               this.addEffect(new TexturedParticle(this.world, px, py, pz, px - (double)x - 0.5D, py - (double)y - 0.5D, pz - (double)z - 0.5D, block, meta).multiplyColor(x, y, z));
            }
         }
      }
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
