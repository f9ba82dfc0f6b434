package unnamed;

import java.util.List;

/**
 * A piece of chat text with a style and a list of child pieces that follow it. Iterating yields
 * this piece, then every child and their children in order.
 */
public interface FluentNodeList extends Iterable {
   /**
    * Sets this piece's style; the children's styles inherit from it.
    */
   FluentNodeList add(TextStyle style);

   /**
    * This piece's style, created on first use.
    */
   TextStyle getStyle();

   /**
    * Appends a plain text piece as a child.
    */
   FluentNodeList appendText(String text);

   /**
    * Appends the piece as a child.
    */
   FluentNodeList concat(FluentNodeList node);

   /**
    * The text of this piece alone, without its children or formatting.
    */
   String getName();

   /**
    * The text of this piece and all children, without formatting.
    */
   String getLabel();

   /**
    * The text of this piece and all children, each preceded by its formatting codes.
    */
   String getKey();

   /**
    * The children, in order.
    */
   List toList();

   /**
    * A deep copy.
    */
   FluentNodeList deepCopy();
}
