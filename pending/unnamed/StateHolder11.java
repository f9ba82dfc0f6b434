package unnamed;

/**
 * Final class that only wraps one StoredState reference.
 */
public final class StateHolder11 {

    private StoredState state;
}
