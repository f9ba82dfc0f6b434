package unnamed;

/**
 * Reports float width and height plus bounds as a node list.
 */
public interface Sized {
   float getWidth();

   float getHeight();

   FluentNodeList getBounds();
}
