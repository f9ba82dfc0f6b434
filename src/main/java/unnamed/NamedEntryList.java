/*
 * Holds a mutable list of Nameable items and finds the first whose name matches a string, ignoring
 * case.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class NamedEntryList
{
    private Adler32ChecksumHandler checksum;
    private Object owner;
    public List<Nameable> items;
    private RoomPiece room;


	 public final Nameable findByName(String s)
    {
        for(Nameable candidate : items)
        {

			 Nameable entry = candidate;
            // A null s never matches. The first match in list order wins, and null is returned
            // when none match.
            if(entry.getName().equalsIgnoreCase(s))
            {
                return entry;
            }
        }

        return null;
    }


    public NamedEntryList()
    {
        items = new ArrayList();
    }
}
