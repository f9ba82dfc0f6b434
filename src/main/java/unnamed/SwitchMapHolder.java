/*
 * Builds a table from OptionKind ordinals to case numbers 1 to 6 for branching on an int; unlisted
 * constants keep 0. Each assignment catches NoSuchFieldError separately, so a missing constant
 * leaves only its own slot unset.
 */
package unnamed;

public final class SwitchMapHolder {
   private DataHolder holder;
   public static int[] optionKindCases = new int[OptionKind.values().length];

   static {
      try {
         optionKindCases[OptionKind.FIRST.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         optionKindCases[OptionKind.SECOND.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         optionKindCases[OptionKind.THIRD.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         optionKindCases[OptionKind.FOURTH.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         optionKindCases[OptionKind.FIFTH.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         optionKindCases[OptionKind.SIXTH.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
   }
}
