package unnamed;

/**
 * Final class that only wraps one StateHolder11 reference.
 */
public final class StateHolder11 {

    private StateHolder11 state;
}
