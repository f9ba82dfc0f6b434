package unnamed;

/**
 * The two kinds of action that EnumSwitchMap2 numbers for switches: the first kind is case 1, the
 * second case 2.
 */
public enum ActionType {
    ENTRY_ONE,
    ENTRY_TWO;
}
