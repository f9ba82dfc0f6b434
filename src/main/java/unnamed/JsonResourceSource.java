/*
 * Pairs a resource key with a data stream and an optional JSON stream. On the first getResource
 * call it parses the JSON into a JsonObject, then passes that object with a section name to the
 * GsonConfigReader. Availability depends only on the JSON stream, and equality and hashing use
 * only the key.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public final class JsonResourceSource implements ResourceProvider {
   private boolean parseAttempted = false;
   private Map cache;
   private ResourceLocation key;
   private InputStream dataStream;
   private InputStream jsonStream;
   private GsonConfigReader sectionLoader;
   private JsonObject json;

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other instanceof JsonResourceSource) {
         JsonResourceSource source = (JsonResourceSource)other;
         // Two sources with null keys are equal, which matches the hashCode of 0 for a null key.
         return this.key != null?this.key.equals(source.key):source.key == null;
      } else {
         return false;
      }
   }

   @Override
   public final boolean isAvailable() {
      return this.jsonStream != null;
   }

   @Override
   public final InputStream openStream() {
      // Returns the stream handed to the constructor rather than a fresh one, so repeated callers
      // share its read position.
      return this.dataStream;
   }

   @Override
   public final PanelListener getResource(String name) {
      if(!this.isAvailable()) {
         return null;
      } else {
         // The JSON is parsed at most once; a failed parse is not retried.
         if(this.json == null && !this.parseAttempted) {
            // The flag is set before parsing, so if parsing throws, later calls skip parsing and
            // readSection receives a null object.
            this.parseAttempted = true;
            BufferedReader reader = null;

            try {
               reader = new BufferedReader(new InputStreamReader(this.jsonStream));
               this.json = (new JsonParser()).parse(reader).getAsJsonObject();
            } finally {
               IOUtils.closeQuietly(reader);
            }
         }

         PanelListener section;
         // A cached section is returned without calling the loader. Otherwise the loader builds
         // the section from the parsed JSON.
         if((section = (PanelListener)this.cache.get(name)) == null) {
            section = this.sectionLoader.readSection(name, this.json);
         }

         return section;
      }
   }

   public JsonResourceSource(ResourceLocation key, InputStream dataStream, InputStream jsonStream, GsonConfigReader sectionLoader) {
      this.cache = Maps.newHashMap();
      this.key = key;
      this.dataStream = dataStream;
      this.jsonStream = jsonStream;
      this.sectionLoader = sectionLoader;
   }

   @Override
   public final int hashCode() {
      return this.key == null?0:this.key.hashCode();
   }
}
