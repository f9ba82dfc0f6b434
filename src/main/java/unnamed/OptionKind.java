package unnamed;

/**
 * Kinds numbered by their position, which SwitchMapHolder and KindSwitchMap turn into case
 * numbers for their switches.
 */
public enum OptionKind {
   FIRST,
   SECOND,
   THIRD,
   FOURTH,
   FIFTH,
   SIXTH,
   SEVENTH,
   EIGHTH,
   NINTH,
   TENTH,
   ELEVENTH;
}
