package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps entries by id, with a list view that is only rebuilt after a removal.
 */
public final class EntityMapCache
{
    private WeakCache owner;

    /** Entries keyed by id */
    public Map<Integer, Placement> entries = new HashMap<Integer, Placement>();
    
    /** Cached copy of the map's values */
    private List<Placement> entryList = new ArrayList();
    /**
     * Only removeEntry sets this. Code that adds to entries must set it too, or getEntries keeps
     * returning the old list.
     */
    public boolean dirty = false;

    /**
     * Removes the entity from the entity map, and returns the removed entity
     */
    public final Placement removeEntry(int id)
    {
        Placement entitytrackerentry = (Placement)this.entries.remove(Integer.valueOf(id));
        if (entitytrackerentry != null) { dirty = true; }
        return entitytrackerentry;
    }

    public final int entryCount()
    {
        return this.entries.size();
    }

    /**
     * Returns the cached list of entries, rebuilding it first if an entry was removed.
     */
    public final List<Placement> getEntries()
    {
    	if (dirty)
    	{
	        this.entryList.clear();
	        this.entryList.addAll(this.entries.values());
	        dirty = false;
        }
        // The same list instance is returned every time and is refilled in place on the next
        // rebuild.
        return entryList;
    }	
}
