package unnamed;

import com.google.gson.JsonDeserializer;

/**
 * Reads one named section of a resource's metadata from its JSON.
 */
public abstract class SectionDeserializer implements JsonDeserializer {
   /** The key the section is stored under in the metadata. */
   public abstract String getSectionName();
}
