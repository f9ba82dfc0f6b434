package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Connected-texture support of the graphics options. After the block sprites are registered,
 * looks up through the atlas's resource manager which sprites have a connected-texture resource,
 * reads each into its rule and registers the rule's tiles with the atlas.
 */
public final class ConnectedTextureLoader {
   /** The rules read at the last stitch. */
   public static List rules = new ArrayList();

   public static void findAllResourcePaths(AtlasStitcher atlas) {
      rules.clear();
      // The atlas hands its resource manager to TextureUploader before it registers sprites.
      DataSource2 resourceManager = TextureUploader.imageLoader;

      if (resourceManager == null) {
         return;
      }

      Iterator iterator = atlas.getSpriteMap().keySet().iterator();

      while(iterator.hasNext()) {
         String spriteName = (String)iterator.next();
         String path = StringConstants.stringTable[315] + spriteName + StringTable3.literals[438];

         InputStream stream = Config.openResource(resourceManager, new ResourceLocation(path));
         if (stream == null) {
            continue;
         }
         try {
            Properties properties = new Properties();
            properties.load(stream);
            PropertyConfigLoader rule = new PropertyConfigLoader(properties, path);
            if (rule.validateMode(path)) {
               rule.resolveAll(atlas);
               rules.add(rule);
            }
         } catch (IOException e) {
            Config.logWarning(path + ": " + e);
         } finally {
            try {
               stream.close();
            } catch (IOException e) {
            }
         }
      }
   }
}
