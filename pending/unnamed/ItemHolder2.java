package unnamed;

/**
 * Holds one NullContainer reference and has no methods.
 */
public final class ItemHolder2 
{
   private NullContainer item;
}
