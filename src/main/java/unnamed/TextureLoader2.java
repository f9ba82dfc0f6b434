/*
 * Loads an image named by a resource location and uploads it as a texture. writeTo first releases
 * the previous texture, opens the resource stream, decodes it with ImageIO and, when the provider
 * reports extra data, reads blur and clamp flags from a metadata section. The upload path depends
 * on whether a display has been created. Any throwable, checked or not, passes on unchanged
 * through rethrow, and the stream, once opened, is closed on every path.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TextureLoader2 extends DisplayListHolder {
   public ResourceLocation location;
   private KeyValuePair2 settings;
   private MeleeAttackGoal uploader;
   private static Logger logger = LogManager.getLogger();

   public TextureLoader2(ResourceLocation location) {
      this.location = location;
   }

   @Override
   public void writeTo(DataSource2 source) {
      try {
         this.releaseTexture();
         InputStream inputstream = null;

         try {
            ResourceProvider resourceProvider = source.getSource(this.location);
            inputstream = resourceProvider.openStream();
            BufferedImage image = ImageIO.read(inputstream);
            boolean newblur = false;
            boolean newclamp = false;
            // Metadata failures are only logged; the image still uploads with both flags false.
            if (resourceProvider.isAvailable()) {
               try {
                  FilterSettings filterSettings = (FilterSettings)resourceProvider.getResource(ClientStrings.stringTable[1023]);
                  if (filterSettings != null) {
                     newblur = filterSettings.enabled;
                     newclamp = filterSettings.visible;
                  }
               } catch (RuntimeException e) {
                  logger.warn(StringTable3.literals[0] + this.location, e);
               }
            }

            if (Config.isDisplayCreated()) {
               TextureUploader.uploadImage(
                  this.getSize(), image, newblur, newclamp, source, this.location, TextureUploader.getOrCreateTexture(this)
               );
            } else {
               TextureUtils.uploadImage(this.getSize(), image, newblur, newclamp);
            }
         } finally {
            if (inputstream != null) {
               inputstream.close();
            }
         }
      } catch (Throwable throwable) {
         // rethrow lets checked exceptions, such as an IOException from close, escape without a
         // throws clause; its return type only lets this be written as a throw statement.
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable, checked or not, without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // Erasure makes this cast unchecked, so the original throwable is thrown as is.
      throw (T) thrown;
   }
}
