/*
 * Abstract base class that keeps two private references, a chunk serializer and a sign renderer.
 */
package unnamed;

public abstract class AbstractPairHolder {
   private ChunkSerializer primary;
   private SignRenderer secondary;
}
