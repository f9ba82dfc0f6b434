package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * The settings of a flat world: its layers from the bottom up, the biome id (totalLength) and the
 * named features, each with its own options. The text form, read by parse and written by
 * toString, is the version, the layers, the biome and the features, separated by semicolons;
 * layers and features are separated by commas, and a feature's options follow its name in
 * brackets as key=value pairs separated by spaces.
 */
public final class FlatWorldSettings {
   private static final int VERSION = 2;
   public List parts = new ArrayList();
   public Map properties = new HashMap();
   public int totalLength;

   /**
    * Sets each layer's lowest y (its damage field) to the sum of the layer counts below it.
    */
   public final void computeOffsets() {
      int y = 0;

      for(int i = 0; i < this.parts.size(); ++i) {
         StackedItem layer = (StackedItem)this.parts.get(i);
         layer.damage = y;
         y += layer.count;
      }
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(VERSION).append(';');

      for(int i = 0; i < this.parts.size(); ++i) {
         if(i > 0) {
            builder.append(',');
         }

         builder.append(this.parts.get(i));
      }

      builder.append(';').append(this.totalLength);
      if(!this.properties.isEmpty()) {
         builder.append(';');
         boolean firstFeature = true;

         for(Iterator features = this.properties.entrySet().iterator(); features.hasNext(); firstFeature = false) {
            Entry feature = (Entry)features.next();
            if(!firstFeature) {
               builder.append(',');
            }

            builder.append((String)feature.getKey());
            Map options = (Map)feature.getValue();
            if(!options.isEmpty()) {
               builder.append('(');
               boolean firstOption = true;

               for(Iterator entries = options.entrySet().iterator(); entries.hasNext(); firstOption = false) {
                  Entry option = (Entry)entries.next();
                  if(!firstOption) {
                     builder.append(' ');
                  }

                  builder.append((String)option.getKey()).append('=').append((String)option.getValue());
               }

               builder.append(')');
            }
         }
      }

      return builder.toString();
   }

   /**
    * Reads the text form; a null text, another version or a bad layer gives the default settings.
    */
   public static FlatWorldSettings parse(String text) {
      if(text == null) {
         return createDefault();
      } else {
         String[] sections = text.split(";", -1);
         int version;
         try {
            version = sections.length >= 2 ? Integer.parseInt(sections[0]) : 0;
         } catch(NumberFormatException e) {
            version = 0;
         }

         if(version != VERSION) {
            return createDefault();
         } else {
            FlatWorldSettings palette = new FlatWorldSettings();
            String[] layers = sections[1].split(",");

            for(int i = 0; i < layers.length; ++i) {
               StackedItem layer = parseLayer(layers[i]);
               if(layer == null) {
                  return createDefault();
               }

               palette.parts.add(layer);
            }

            palette.computeOffsets();
            palette.totalLength = 1;
            if(sections.length > 2) {
               try {
                  palette.totalLength = Integer.parseInt(sections[2]);
               } catch(NumberFormatException e) {
                  palette.totalLength = 1;
               }
            }

            if(sections.length > 3 && sections[3].length() > 0) {
               String[] features = sections[3].split(",");

               for(int i = 0; i < features.length; ++i) {
                  String feature = features[i];
                  Map options = new HashMap();
                  int open = feature.indexOf('(');
                  if(open >= 0 && feature.endsWith(")")) {
                     String[] pairs = feature.substring(open + 1, feature.length() - 1).split(" ");

                     for(int j = 0; j < pairs.length; ++j) {
                        int equals = pairs[j].indexOf('=');
                        if(equals > 0) {
                           options.put(pairs[j].substring(0, equals), pairs[j].substring(equals + 1));
                        }
                     }

                     feature = feature.substring(0, open);
                  }

                  palette.properties.put(feature, options);
               }
            }

            return palette;
         }
      }
   }

   /**
    * One layer as StackedItem writes it: an optional count and its separator, the block id, and an
    * optional metadata after its separator. Null when it does not read.
    */
   private static StackedItem parseLayer(String text) {
      try {
         int count = 1;
         int countEnd = text.indexOf(Strings.values[197]);
         if(countEnd >= 0) {
            count = Integer.parseInt(text.substring(0, countEnd));
            text = text.substring(countEnd + Strings.values[197].length());
         }

         int subtype = 0;
         int metaStart = text.indexOf(Strings.values[653]);
         if(metaStart >= 0) {
            subtype = Integer.parseInt(text.substring(metaStart + Strings.values[653].length()));
            text = text.substring(0, metaStart);
         }

         Block3 block = Block3.getBlockById(Integer.parseInt(text));
         return count > 0 && block != null ? new StackedItem(count, block, subtype) : null;
      } catch(NumberFormatException e) {
         return null;
      }
   }

   /**
    * One bedrock layer, two of dirt and one of grass over biome 1, with villages.
    */
   public static FlatWorldSettings createDefault() {
      FlatWorldSettings palette = new FlatWorldSettings();
      palette.totalLength = 1;
      palette.parts.add(new StackedItem(1, Block3.getBlockById(7)));
      palette.parts.add(new StackedItem(2, Block3.getBlockById(3)));
      palette.parts.add(new StackedItem(1, Block3.getBlockById(2)));
      palette.computeOffsets();
      palette.properties.put(ClientStrings.stringTable[820], new HashMap());
      return palette;
   }
}
