/*
 * Pairs an int index with a char. Both fields are private and are set only by the constructor.
 */
package unnamed;

public final class CacheEntry2
{
    private int index;
    private char character;
    
    public CacheEntry2(final int index, final char character) {
        this.index = index;
        this.character = character;
    }
}
