/*
 * Maps each input, which must be a ResourcePack, to its pack name.
 */
package unnamed;

import com.google.common.base.Function;

public final class CastingFunction implements Function {
   public CastingFunction(ResourceIndex index) {
   }

   public final Object apply(Object object) {
      ResourcePack pack = (ResourcePack)object;
      return pack.getPackName();
   }
}
