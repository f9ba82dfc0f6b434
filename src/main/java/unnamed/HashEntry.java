package unnamed;

/**
 * A chained entry for a table keyed by long values; next links entries that share a bucket.
 */
public class HashEntry {
	
    /** The long hash key for this entry. */
    public long key;

    /** The value stored in this entry. */
    public Object value;

    /** The next entry in the table. */
    public HashEntry next;
    /**
     * Stored separately; hashCode() below ignores it and uses only the key.
     */
    public int hash;

    public HashEntry(int hash, long key, Object value, HashEntry next)
    {
		
        this.value = value;
        this.next = next;
        this.key = key;
        this.hash = hash;
    }

    /**
     * Hash derived from the key.
     */
    public int hashCode()
    {
        // Mixes high bits into low ones before truncating to int. For example, a key of 1 << 27
        // gives 134217729.
        return (int)(this.key ^ this.key >>> 27);
    }

    /**
     * Returns true if this is equal to the specified object.
     */
    public boolean equals(Object other)
    {
    	
        if (!(other instanceof HashEntry))
        {
            return false;
        }
        else
        {
            HashEntry entry = (HashEntry)other;
            Long thisKey = Long.valueOf(this.key);
            Long otherKey = Long.valueOf(entry.key);

            // Entries are equal only when both key and value match. Equal keys with different
            // values still share a hash code.
            if (thisKey == otherKey || thisKey != null && thisKey.equals(otherKey))
            {
                Object thisValue = this.value;
                Object otherValue = entry.value;

                if (thisValue == otherValue || thisValue != null && thisValue.equals(otherValue))
                {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Return this entry's text representation.
     */
    public String toString()
    {
        return this.key + StringTable3.literals[759] + this.value;
    }
}
