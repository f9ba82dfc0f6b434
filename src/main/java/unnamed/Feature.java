package unnamed;

import java.util.ArrayList;

/**
 * A named feature that the toggle screens list and the settings file saves by name. Each one adds
 * itself to the shared list when it is made.
 */
public final class Feature {

   private static ArrayList<Feature> features = new ArrayList<>();
   public String name;
   public boolean enabled = true;
   public boolean visible = true;
   public boolean pending;
   public boolean highlighted;
   public boolean locked;

   public Feature(String name) {
      this.name = name;
      features.add(this);
   }

   public static Feature[] all() {
      return features.toArray(new Feature[features.size()]);
   }

   /**
    * The first feature with an equal name wins, and null is returned when none match.
    */
   public static Feature find(String name) {
      for (Feature feature : features) {
         if (feature.name.equals(name)) {
            return feature;
         }
      }
      return null;
   }
}
