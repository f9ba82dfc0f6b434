/*
 * Keeps a two-way registry in which each object gets a numeric id in entries and a string key in a
 * bidirectional map. Keys without ':' get a fixed prefix from toKey. register fills both sides.
 * indexOf and get(int) read the id side, nameOf reads the inverse map, and get, contains and
 * hasKey normalize the name first.
 */
package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.Iterator;
import java.util.Map;

public class BlockRegistryType extends ObservableMap implements Iterable
{



    public void register(int id, String name, Object obj)
    {
		 String s = name;
		 Object value = obj;
        int index = id;
        IdentityIndexedList indexedList = entries;
        indexedList.indexMap.put(value, index);

        // Pads with nulls until the list is long enough. For example, at size 2, id 4 adds three
        // nulls, so set(4) lands in range.
        do
        {
            if(indexedList.items.size() > index)
            {
                break;
            }
            indexedList.items.add(null);
        }
        while(true);

        indexedList.items.set(index, value);
        store(toKey(s), obj);
    }


    public BlockRegistryType()
    {
        entries = new IdentityIndexedList();
        // The cast needs the inherited map to be a BiMap, which createMap supplies. inverse is a
        // live view, so later stores show up in nameOf.
        inverse = ((BiMap)map).inverse();
    }

    public final int indexOf(Object obj)
    {
        return entries.indexOf(obj);
    }

    @Override
    public final Map createMap()
    {
        return HashBiMap.create();
    }

    public final String nameOf(Object obj)
    {
        return (String)inverse.get(obj);
    }

    @Override
    public Iterator iterator()
    {
        return entries.iterator();
    }

    @Override
    public final boolean hasKey(Object obj)
    {
        // A key that is not a String throws ClassCastException here.
        return contains((String)obj);
    }

    public final boolean contains(String name)
    {
        return super.hasKey(toKey(name));
    }

    @Override
    public Object convert(Object obj)
    {
        // Goes through get(String) to super.convert, so this override never calls itself.
        return get((String)obj);
    }

    private static String toKey(String key)
    {
        if(key.indexOf(':') == -1)
        {
            return StringTable5.strings[40] + key;
        } else
        {
            return key;
        }
    }



    public Object get(int index)
    {
        return entries.get(index);
    }

    public Object get(String key)
    {
        return super.convert(toKey(key));
    }

    public IdentityIndexedList entries;
    private Map inverse;
    private PeriodicUpdater updater;
    private ItemStackHolder holder;
    private EntryMode mode;
    private AbstractRelay relay;
}
