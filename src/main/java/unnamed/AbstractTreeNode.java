package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

/**
 * Node holding a lazily created style and a child list; each child's style is parented to this
 * node's style.
 */
public abstract class AbstractTreeNode implements FluentNodeList {
   public List children = Lists.newArrayList();
   private DownscaleCalculator biomeTint;
   private TranslatedException BlockStateHelper;
   private TextStyle state;
   private NeighborCountPlacer width;

   @Override
   public final List toList() {
      return this.children;
   }

   @Override
   public final FluentNodeList appendText(String name) {
      return this.concat(new PlainTextNode(name));
   }

   @Override
   public Iterator iterator() {
      // Yields this node first, then the sequence of every child in order.
      return Iterators.concat(Iterators.forArray(new AbstractTreeNode[]{this}), iterateDescendants(this.children));
   }

   @Override
   public int hashCode() {
      // getStyle() creates the style if it is still null, so hashing can set up the style and
      // re-parent children.
      int hash = 31 * this.getStyle().hashCode();
      hash += this.children.hashCode();
      return hash;
   }

   @Override
   public String toString() {
      // Reads the field directly, so an unset style prints as null instead of being created.
      return LiteralStrings.strings[401] + this.state + ClientStrings.stringTable[434] + this.children + '}';
   }

   // Flattens the iterators of all given nodes into one sequence, then maps each element.
   public static Iterator iterateDescendants(Iterable nodes) {
      Iterator flattened = Iterators.concat(Iterators.transform(nodes.iterator(), new IteratorFunction()));
      return Iterators.transform(flattened, new NameMapper());
   }

   @Override
   public final TextStyle getStyle() {
      // Created lazily; every child's style inherits from it.
      if (this.state == null) {
         this.state = new TextStyle();
         Iterator it = this.children.iterator();

         while (it.hasNext()) {
            FluentNodeList child = (FluentNodeList)it.next();
            child.getStyle().setParent(this.state);
         }
      }

      return this.state;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AbstractTreeNode)) {
         return false;
      } else {
         AbstractTreeNode node = (AbstractTreeNode)other;
         // Both getStyle() calls may create a missing style as a side effect.
         return this.children.equals(node.children) && this.getStyle().equals(node.getStyle());
      }
   }

   @Override
   public final String getKey() {
      StringBuilder builder = new StringBuilder();
      Iterator it = this.iterator();

      while (it.hasNext()) {
         FluentNodeList node = (FluentNodeList)it.next();
         builder.append(node.getStyle().formatCodes());
         builder.append(node.getName());
         // The separator follows every node, the last one included.
         builder.append(Action2.separator);
      }

      return builder.toString();
   }

   @Override
   public FluentNodeList add(TextStyle style) {
      // A null style here makes the getStyle() below create a fresh one; children are re-parented
      // either way.
      this.state = style;
      Iterator it = this.children.iterator();

      while (it.hasNext()) {
         FluentNodeList child = (FluentNodeList)it.next();
         child.getStyle().setParent(this.getStyle());
      }

      return this;
   }

   @Override
   public final String getLabel() {
      StringBuilder builder = new StringBuilder();
      Iterator it = this.iterator();

      while (it.hasNext()) {
         FluentNodeList node = (FluentNodeList)it.next();
         builder.append(node.getName());
      }

      return builder.toString();
   }

   @Override
   public final FluentNodeList concat(FluentNodeList node) {
      // Parented before adding, so the child inherits whatever style this node currently has.
      node.getStyle().setParent(this.getStyle());
      this.children.add(node);
      return this;
   }
}
