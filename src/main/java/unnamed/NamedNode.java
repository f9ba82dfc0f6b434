/*
 * Builds a text form for named nodes by joining the name, table entry 21, the runtime class name
 * and table entry 22. StringBuffer appends a null name as "null".
 */
package unnamed;

public abstract class NamedNode extends RoomLayout
{
    
    public String name;
    
    
    
    // TOSTRING
    
    @Override
	public String toString()
    {
        return new StringBuffer().append( 	 	 this.name                       )
                                 .append( 		StringTable2.entries[21] )
                                 .append( 	 	 this.getClass().getName() )
                                 .append( 		StringTable2.entries[22] )
                                 .toString();
    }
    
    
    
}
