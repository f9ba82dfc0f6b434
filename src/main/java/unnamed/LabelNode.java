/*
 * Node type that adds one private label string to NamedNode.
 */
package unnamed;

public final class LabelNode extends NamedNode
{
    private String label;
}
