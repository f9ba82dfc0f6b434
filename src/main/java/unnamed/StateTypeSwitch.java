/*
 * Gives each StateType constant's ordinal a case number from 1 to 3. Any ordinal not set here
 * stays at 0.
 */
package unnamed;

public final class StateTypeSwitch {
    // case index for each constant, looked up by ordinal
    public static int[] mapping = new int[StateType.all().length];

    static {
        // If a constant is missing, NoSuchFieldError is caught and its slot is left at 0, so class
        // initialization does not fail.
        try {
            mapping[StateType.FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[StateType.SECOND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[StateType.THIRD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
