package unnamed;

/**
 * A named node read from tag text, which turns itself into the tag it stands for.
 */
public abstract class AbstractHandler {
   protected String name;

   public abstract Packet6 getHandler();
}
