/*
 * When called, casts the map entry stored under the key to Packet6 and returns the name in
 * Packet6.PACKET_NAMES at that entry's id.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ArrayLookupTask implements Callable
{
    private NBTTagCompound map;
    private String key;

    public ArrayLookupTask(NBTTagCompound map, String key)
    {
        this.map = map;
        this.key = key;
    }

    @Override
    public final Object call()
    {
        int id = ((Packet6) NBTTagCompound.getTags(this.map).get(this.key)).getId();
        return Packet6.PACKET_NAMES[id];
    }
}
