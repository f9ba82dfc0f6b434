/*
 * Tree node carrying an integer index, an arbitrary payload, a level and a parent link. Equality,
 * hashing and the string form use only index and payload, so two nodes at different levels or
 * under different parents can compare equal.
 */
package unnamed;

public class TaggedTreeNode
{

    public int index;
    public Object payload;
    public int level;
    public TaggedTreeNode parent;

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        TaggedTreeNode self = this;
        StringBuilder sb = builder.append(index).append(StringTable3.literals[759]);
        TaggedTreeNode other = this;
        return sb.append(payload).toString();
    }

    @Override
    public int hashCode()
    {
        int key;
        // Hashes only the index, which keeps it consistent with equals because nodes equal there
        // always share an index.
        return IntHashMap.hash(key = index);
    }

    public TaggedTreeNode(int lvl, int idx, Object entity, TaggedTreeNode parent)
    {
        payload = entity;
        this.parent = parent;
        index = idx;
        level = lvl;
    }

    @Override
    public boolean equals(Object obj)
    {
        if(!(obj instanceof TaggedTreeNode))
            return false;
        TaggedTreeNode other = (TaggedTreeNode)obj;
        TaggedTreeNode self = this;
        Integer thisIndex = index;
        TaggedTreeNode otherNode = other;
        Integer otherIndex = other.index;
        // The boxed Integers are compared by reference first. For equal values outside the
        // small-value cache that test fails, but equals then compares them by value, so the check
        // amounts to plain index equality.
        if(thisIndex != otherIndex && (thisIndex == null || !thisIndex.equals(otherIndex)))
        {
            return false;
        } else
        {
            TaggedTreeNode selfNode = this;
            Object thisPayload = payload;
            TaggedTreeNode otherAlias = other;
            Object otherPayload = other.payload;
            return thisPayload == otherPayload || thisPayload != null && thisPayload.equals(otherPayload);
        }
    }
}
