package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Connected-texture support of the graphics options. After the block sprites are registered,
 * looks up through the atlas's resource manager which sprites have a connected-texture resource
 * and keeps each path, by sprite name, for the renderers.
 */
public final class ConnectedTextureLoader {
   public static Map resourcePaths = new HashMap();

   public static void findAllResourcePaths(AtlasStitcher atlas) {
      resourcePaths.clear();
      // The atlas hands its resource manager to TextureUploader before it registers sprites.
      DataSource2 resourceManager = TextureUploader.imageLoader;

      if (resourceManager == null) {
         return;
      }

      Iterator iterator = atlas.getSpriteMap().keySet().iterator();

      while(iterator.hasNext()) {
         String spriteName = (String)iterator.next();
         String path = StringConstants.stringTable[315] + spriteName + "ConnectedTextureLoader.text.1";

         if (Config.hasResource(resourceManager, new ResourceLocation(path))) {
            resourcePaths.put(spriteName, path);
         }
      }
   }
}
