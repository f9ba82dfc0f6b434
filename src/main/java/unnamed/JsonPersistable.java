package unnamed;

import com.google.gson.JsonElement;

/**
 * readJson must accept whatever writeJson returns, so the two round-trip.
 */
public interface JsonPersistable {

    /**
     * Tell the object to read in data written 
     * by the writeJson method
     * @param data the data to read
     */
    void readJson(JsonElement data);
    
    /**
     * Tell the object to write data to a 
     * returned JsonElement
     * @return a JsonElement representing the Object
     */
    JsonElement writeJson();
}
