/*
 * A key-value store whose map comes from the overridable createMap. store replaces existing keys,
 * logging each duplicate at debug level, and convert looks values up.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ObservableMap implements ValueConverter 
{
    private static Logger logger = LogManager.getLogger();
    
    /**
     * Writing to this public map directly skips the duplicate logging in store.
     */
    public Map map;
    
    private ContainerWrapper wrapper;
    
    private ScoreObjectivePacket 	    request;

    public final Set keys() 
    {
        // The result is a read-only live view, so later stores show up in it.
        return Collections.unmodifiableSet(this.map.keySet());
    }
    
    @Override
    public Object convert(Object key) 
    {
        // null means either an absent key or a key stored with a null value; hasKey tells them
        // apart.
        return this.map.get(key);
    }

    public boolean hasKey(final Object key) 
    {
        return this.map.containsKey(key);
    }

    public Map createMap() 
    {
        return Maps.newHashMap( );
    }
    
    public ObservableMap()
    {
        // A subclass override of createMap runs here, before that subclass's own fields are
        // initialised.
        this.map = createMap( );
    }

    @Override
    public final void store(final Object key, final Object value)
    {
        if (this.map.containsKey(key)) 
        {
            logger.debug(StringTable5.strings[216] + key + StringTable5.strings[217]);
        }
        
        this.map.put(key, value);
    }
}
