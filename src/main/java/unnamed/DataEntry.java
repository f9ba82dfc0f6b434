package unnamed;

import com.google.gson.JsonObject;

public class DataEntry {
    public Object value;

	/**
	 * Checks if an entry is ready for use
	 * @return True if ready
	 */
	public boolean isReady() {
		return false;
	}

	public DataEntry(Object readerIn) {
		this.value = readerIn;
	}

    /**
     * The json object is not read here; only the reader is stored, as in the one-argument
     * constructor.
     */
    public DataEntry(Object reader, JsonObject main) {
		this.value = reader;
    }

    /**
	 * Loads an entry from its json entry
	 * @param entry The entry
	 */
	public void loadFromJson(JsonObject entry) {}
}
