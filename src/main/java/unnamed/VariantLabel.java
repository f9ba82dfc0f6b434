/*
 * Cycled option with three indexed variants whose label comes from the language loader: name for
 * index 0, code for index 1 and default language for index 2. Any other index falls back to the
 * parent's label. Both name arrays go to the parent with a start index of 0.
 */
package unnamed;

public final class VariantLabel extends CycledOption {
   private Object resolver;
   private static String[] altNames = new String[]{StringTable2.table[487], StringTable2.table[88], StringTable2.table[499]};
   private AbstractArgumentParser label;
   private static String[] defaultNames;

   public final boolean isVariantZero() {
      return this.index == 0;
   }

   public final boolean isVariantOne() {
      return this.index == 1;
   }

   public final boolean isVariantTwo() {
      return this.index == 2;
   }

   public final String getLabel() {
      if(this.isVariantZero()) {
         return LanguageLoader.getLanguageName();
      } else if(this.isVariantOne()) {
         return LanguageLoader.getLanguageCode();
      } else {
         return this.isVariantTwo()?LanguageLoader.getDefaultLanguage():super.getLabel();
      }
   }

   public VariantLabel(String name, String title, int id) {
      super(name, defaultNames, title, altNames, 0);
   }

   static {
      // Static initializers run in order, so defaultNames is set here before any constructor
      // passes it to super.
      defaultNames = new String[]{StringTable2.table[756], ClientStrings.stringTable[355], ClientStrings.stringTable[356]};
   }
}
