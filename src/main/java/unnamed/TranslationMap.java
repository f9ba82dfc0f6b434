/*
 * Holds string pairs in a case-insensitive sorted map. onInputResult fills it, while exists,
 * resolvePath and listEntries read it; readBytes returns a stored byte array.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

public class TranslationMap implements ResultCallback {
   /**
    * Keys differing only in case are one entry; a later put replaces the value but keeps the first
    * key's spelling.
    */
   private TreeMap<String, String> translations = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
   private byte[] sourceBytes;
   private FireballEffect reader;
   private BackgroundServerPinger writer;
   private RegionTally parser;
   private SimpleStorage formatter;
   private MotionSettings serializer;

   @Override
   public final Iterator<String> listEntries() {
      // The keys come back in case-insensitive order, and the wrapper makes the iterator's remove
      // throw UnsupportedOperationException.
      return Collections.unmodifiableSet(this.translations.keySet()).iterator();
   }

   @Override
   public final boolean exists(String key) {
      return this.translations.containsKey(key);
   }

   @Override
   public final void onInputResult(String key, String value) {
      this.translations.put(key, value);
   }

   @Override
   public final String resolvePath(String key) {
      String value;
      // A missing key yields a fixed fallback string from Strings instead of null.
      return (value = this.translations.get(key)) == null?Strings.strings[3]:value;
   }

   @Override
   public final byte[] readBytes() {
      // Returns the stored array itself rather than a copy.
      return this.sourceBytes;
   }
}
