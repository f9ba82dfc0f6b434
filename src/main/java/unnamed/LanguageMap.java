/*
 * Builds a key-to-text map from UTF-8 line files found for each requested language in every
 * namespace that the data source lists. Lookups are formatted with String.format. loadLanguages
 * clears and rebuilds the map and then sets unicode when more than a tenth of all value characters
 * are at or above U+0100. format falls back to the key itself when no translation exists.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.io.InputStream;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

/**
 *  Manages the localisation strings of the game.
 */
public final class LanguageMap {
  private TextRenderer renderer;
  private static Pattern valuePattern;
  /**
   * Splits at the first '=' only, so "a=b=c" gives key "a" and value "b=c".
   */
  private static Splitter equalsSplitter = Splitter.on('=').limit(2);
  private Object blockSpec;
  public Map translations = Maps.newHashMap();
  public boolean unicode;
  
  static {
    valuePattern = Pattern.compile(ClientStrings.stringTable[432]);
  }
  
  public final synchronized void loadLanguages(DataSource2 dataSource, List list) {
    this.translations.clear();
    Iterator localIterator1 = list.iterator();
    
    while(localIterator1.hasNext()) {
      String language = String.format(TextTable.strings[69], (String)localIterator1.next());
      Iterator localIterator2 = dataSource.getKeys().iterator();
      
      while(localIterator2.hasNext()) {
        String namespace = (String)localIterator2.next();
        
        // An IOException abandons the remaining files of this namespace for this language; the
        // next namespace is still read.
        try {
          Iterator localIterator3 = dataSource.listEntries(new ResourceLocation(namespace, language)).iterator();
          while(localIterator3.hasNext()) {
            ResourceProvider resourceProvider = (ResourceProvider)localIterator3.next();
            InputStream localInputStream = resourceProvider.openStream();
            Iterator localIterator4;
            try {
              // All lines are read into memory before the finally block closes the stream.
              localIterator4 = IOUtils.readLines(localInputStream, Charsets.UTF_8).iterator();
            }
            finally {
              IOUtils.closeQuietly(localInputStream);
            }
            
            while(localIterator4.hasNext()) {
              String key;
              // Empty lines and lines starting with '#' are skipped.
              if(!(key = (String)localIterator4.next()).isEmpty() && key.charAt(0) != '#') {
                String[] keyValue;
                // Lines without '=' yield one element and are dropped; a key seen again in a later
                // file overwrites the earlier value.
                if((keyValue = Iterables.toArray(equalsSplitter.split(key), String.class)) != null && keyValue.length == 2) {
                  String k = keyValue[0];
                  key = valuePattern.matcher(keyValue[1]).replaceAll(ClientStrings.stringTable[430]);
                  this.translations.put(k, key);
                }
              }
            }
          }
        }
        catch(IOException ex) {}
      }
    }
    
    this.unicode = false;
    int charCount = 0;
    int length = 0;
    Iterator iterator2 = this.translations.values().iterator();
    while(iterator2.hasNext()) {
      String str = (String)iterator2.next();
      int j;
      length += (j = str.length());
      for(int k = 0; k < j; k++) {
        if(str.charAt(k) >= '\u0100') {
          charCount++;
        }
      }
    }
    // With no values the ratio is 0/0 = NaN, which compares false; 5 wide characters among 40 give
    // 0.125 and set the flag.
    this.unicode = (float)charCount / (float)length > 0.1;
  }
  
  public final String format(String name, Object[] args) {
    String format = name;
    name = (String)this.translations.get(name);
    if(name == null) {
      name = format;
    }
    try {
      return String.format(name, args);
    }
    catch(IllegalFormatException e) {
      // A value whose placeholders do not match the arguments is returned unformatted, behind a
      // fixed prefix.
      return ClientStrings.stringTable[431] + name;
    }
  }
}
