package unnamed;

import com.google.gson.JsonDeserializer;

/**
 * Reads one section of a resource's metadata; getSectionName is the name of the section it reads.
 */
public interface TypedDeserializer extends JsonDeserializer {
   String getSectionName();
}
