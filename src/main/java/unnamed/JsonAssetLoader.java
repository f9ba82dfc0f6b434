/*
 * Turns uploaded bytes into an InventoryState and stores it. The bytes are decoded to text and
 * parsed as JSON with Gson. ItemImageLoader then converts the JSON, and the result is marked dirty
 * and stored under the source name given at construction. Any failure is logged instead of thrown.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public final class JsonAssetLoader implements Uploader {
   private String sourceName = null;

   @Override
   public final void upload(String name, byte[] data) {
      // Null data is ignored silently.
      if (data != null) {
         try {
            String json = new String(data, StringTable3.literals[767]);
            JsonElement element = (new JsonParser()).parse(json);
            ItemImageLoader loader = new ItemImageLoader(this.sourceName);
            InventoryState state = loader.parse2(element);
            state.dirty = true;
            // The key is the constructor's sourceName, not the name passed to upload.
            ConfigLoader.store(this.sourceName, state);
         } catch (Exception e) {
            // Logs the upload name, exception class and message, then returns normally.
            Config.logInfo(CrashMessages.strings[643] + name + Strings.strings[56] + e.getClass().getName() + Strings.strings[270] + e.getMessage());
         }

      }
   }

   public JsonAssetLoader(String sourceName) {
      this.sourceName = sourceName;
   }
}
