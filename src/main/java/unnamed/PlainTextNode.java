/*
 * A named tree node whose equality, copying and text form all combine its own name with the style
 * and children held by the superclass.
 */
package unnamed;

import java.util.List;

public class PlainTextNode extends AbstractTreeNode {

    public String name;
    private CoordPair coords;
    private ClientPacketHandler handler;

    @Override
    public final FluentNodeList deepCopy() {
        // Builds a deep copy: the head style is copied, then each child is
        // copied through its own deepCopy.
        final PlainTextNode copy = new PlainTextNode(this.name);
        copy.add(this.getStyle().copy());

        for (FluentNodeList child : (List<FluentNodeList>) this.children) {
            copy.concat(child.deepCopy());
        }

        return copy;
    }

    public PlainTextNode(String name) {
        this.name = name;
    }

    private PositionEntry entry;

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;

        // instanceof admits subclasses, and a null other returns false here.
        if (!(other instanceof PlainTextNode))
            return false;

        final PlainTextNode node = (PlainTextNode) other;

        // Both the name and the superclass state must match, and a null name on this node throws
        // NullPointerException here.
        if (this.name.equals(node.name))
            if (super.equals(other))
                return true;

        return false;
    }

    @Override
    public String toString() {
        // Prints the name in single quotes, followed by the child list and the style, with each
        // part introduced by a table string.
        return ClientStrings.stringTable[433] + name + '\'' + ClientStrings.stringTable[434] + children
                + ClientStrings.stringTable[435] + getStyle() + '}';
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
