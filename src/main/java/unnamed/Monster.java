package unnamed;

/**
 * Tags a creature as hostile. It declares no members of its own.
 */
public interface Monster extends Marker3
{
}
