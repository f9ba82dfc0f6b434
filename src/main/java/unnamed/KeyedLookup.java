/*
 * Maps a string key to a block state value through one lookup method.
 */
package unnamed;

public interface KeyedLookup {

    BlockStateValue resolve(String key);
}
