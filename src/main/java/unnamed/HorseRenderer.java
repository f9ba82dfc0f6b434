package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Draws the PetAnimal with its model. The texture is the base layer of the variant textures the
 * animal keeps in equipment2; resetVariantData rebuilds them whenever the animal has cleared its
 * cached displayText.
 */
public final class HorseRenderer extends LivingEntityRenderer {
   // texture path -> resource, shared by every instance
   private static Map textureCache = Maps.newHashMap();

   public HorseRenderer(ModelPartBase model, float shadowSize) {
      super(model, shadowSize);
   }

   @Override
   public final ResourceLocation getEntityTexture(Entity entity) {
      PetAnimal pet = (PetAnimal)entity;
      if (pet.displayText == null) {
         pet.resetVariantData();
      }

      ResourceLocation location = (ResourceLocation)textureCache.get(pet.equipment2[0]);
      if (location == null) {
         location = new ResourceLocation(pet.equipment2[0]);
         textureCache.put(pet.equipment2[0], location);
      }

      return location;
   }
}
