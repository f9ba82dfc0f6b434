/*
 * Adds a level-above-4 requirement to the inherited room check; construction passes straight
 * through unchanged.
 */
package unnamed;

public final class LevelGatedCheck extends TypeRecord
{
    @Override
    public final boolean hasRoom( final int level )
    {
        return super.hasRoom( level ) && level > 4;
    }

    public LevelGatedCheck( final Class clazz, final int weight, final int limit )
    {
        super( clazz, weight, limit );
    }
}
