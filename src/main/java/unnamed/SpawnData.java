package unnamed;

/**
 * Data that a creature hands on from its first spawn to the others of its group, such as a shared
 * variant. It has no members of its own.
 */
public interface SpawnData {
}
