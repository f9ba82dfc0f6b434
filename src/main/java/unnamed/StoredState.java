package unnamed;

/**
 * Final class that only wraps one StoredState reference.
 */
public final class StoredState {

    private StoredState state;
}
