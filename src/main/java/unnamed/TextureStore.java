/*
 * Shows the player's food saturation as a bottom-right text widget whose settings are registered
 * by onLayout, initSettings and initExtraSettings. getHeight picks a color by saturation band from
 * five color settings when trackingSetting is on. getDefaultText and getTooltip both format the
 * value through formatLabel, whose precision comes from bonusItemsTouched and hiddenSetting. The
 * setting fields are only assigned in those init methods, so the readers below rely on them having
 * run first.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.Locale;

public final class TextureStore extends LabelWidget3 {
   private Setting bonusItemsTouched;
   private Setting tooltipSetting;
   private Setting moreOptions;
   private Setting rowSetting;
   private Setting fogSetting;
   private Setting hiddenSetting;
   public Setting trackingSetting;
   private Setting depthCache;
   private Setting lastLayerIndex;

   public TextureStore() {
      super(LocaleStrings.strings[829]);
      super.tooltip = LocaleStrings.strings[830];
      this.setLabels(LocaleStrings.strings[831]);
      this.setAnchor(Anchor.BOTTOM_RIGHT);
      this.setOffset(-15.0F, -35.0F);
   }

   public final String getStatusText() {
      return Strings.strings[302];
   }

   /**
    * Returns a color, not a height; each band's upper bound is inclusive, so saturation 7.5 fails
    * the 0 and 5 checks and takes tooltipSetting's color, while exactly 5.0 takes depthCache's.
    */
   public final int getHeight() {
      double saturation = this.display.player.foodStats.foodSaturationLevel;
      if ((Boolean)this.trackingSetting.value) {
         if (saturation <= 0.0D) {
            return this.lastLayerIndex.getColor();
         } else if (saturation <= 5.0D) {
            return this.depthCache.getColor();
         } else if (saturation <= 10.0D) {
            return this.tooltipSetting.getColor();
         } else {
            return saturation <= 15.0D ? this.moreOptions.getColor() : this.fogSetting.getColor();
         }
      } else {
         // With tracking off the saturation is ignored and the inherited validBinding color is
         // used.
         return this.validBinding.getColor();
      }
   }

   public final ScrollLayout getLayout() {
      return new ScrollLayout(10.0F, 18.0F, 24.0F, 18.0F, 30.0F, 80.0F);
   }

   private String formatLabel() {
      double saturation = this.display.player.foodStats.foodSaturationLevel;
      // Kept within 0 to 17 by the range set in onLayout.
      int decimals = (Integer)this.bonusItemsTouched.value;
      // Builds the pattern tail from decimals copies of one entry joined by another; decimals 3
      // gives three copies with two separators, and 0 gives an empty string.
      String pattern = String.join(Strings.strings[3], Collections.nCopies(decimals, Strings.strings[498]));
      // DecimalFormat is used only when hiddenSetting is off and decimals is nonzero, with English
      // symbols so the separators do not follow the default locale; otherwise the decimals count
      // is spliced into a String.format pattern.
      return !(Boolean)this.hiddenSetting.value && decimals != 0 ? (new DecimalFormat(StringTable5.strings[391] + pattern, new DecimalFormatSymbols(Locale.ENGLISH)).format(saturation)) : String.format(ClientStrings.stringTable[259] + decimals + Strings.strings[176], saturation);
   }

   public final boolean isSelectable() {
      return false;
   }

   public final void onLayout() {
      this.hiddenSetting = (new Setting(this, StringTable5.strings[387], StringTable5.strings[388])).setValue(false, true);
      this.hiddenSetting.type = SettingType.PLAIN;
      // hiddenSetting is offered only when decimals is nonzero, matching formatLabel, where it has
      // no effect at zero decimals.
      this.hiddenSetting.condition = () -> {
         return (Integer)this.bonusItemsTouched.value != 0;
      };
      this.bonusItemsTouched = (new Setting(this, StringTable5.strings[389], StringTable5.strings[390])).setValue(0, true).range(0, 17);
      this.bonusItemsTouched.type = SettingType.PLAIN;
   }

   public final void initSettings() {
      this.rowSetting = (new Setting(this, LocaleStrings.strings[832], LocaleStrings.strings[833])).setValue(true, true);
      this.rowSetting.type = SettingType.PLAIN;
      this.trackingSetting = (new Setting(this, LocaleStrings.strings[834], LocaleStrings.strings[835])).setValue(false, true);
      this.trackingSetting.type = SettingType.PLAIN;
   }

   public final void initExtraSettings() {
      // Each of the five color settings allows the full int range and is shown only while
      // trackingSetting is on, since getHeight reads them only then.
      this.fogSetting = (new Setting(this, LocaleStrings.strings[836], LocaleStrings.strings[837])).setValue(-2097185, true).range(Integer.MIN_VALUE, Integer.MAX_VALUE);
      this.fogSetting.type = SettingType.RANGED;
      this.fogSetting.condition = () -> {
         return (Boolean)this.trackingSetting.value;
      };
      this.moreOptions = (new Setting(this, LocaleStrings.strings[838], LocaleStrings.strings[839])).setValue(-4522079, true).range(Integer.MIN_VALUE, Integer.MAX_VALUE);
      this.moreOptions.type = SettingType.RANGED;
      this.moreOptions.condition = () -> {
         return (Boolean)this.trackingSetting.value;
      };
      this.tooltipSetting = (new Setting(this, LocaleStrings.strings[840], LocaleStrings.strings[841])).setValue(-103, true).range(Integer.MIN_VALUE, Integer.MAX_VALUE);
      this.tooltipSetting.type = SettingType.RANGED;
      this.tooltipSetting.condition = () -> {
         return (Boolean)this.trackingSetting.value;
      };
      this.depthCache = (new Setting(this, LocaleStrings.strings[842], LocaleStrings.strings[843])).setValue(-48574, true).range(Integer.MIN_VALUE, Integer.MAX_VALUE);
      this.depthCache.type = SettingType.RANGED;
      this.depthCache.condition = () -> {
         return (Boolean)this.trackingSetting.value;
      };
      this.lastLayerIndex = (new Setting(this, LocaleStrings.strings[844], LocaleStrings.strings[845])).setValue(-5627615, true).range(Integer.MIN_VALUE, Integer.MAX_VALUE);
      this.lastLayerIndex.type = SettingType.RANGED;
      this.lastLayerIndex.condition = () -> {
         return (Boolean)this.trackingSetting.value;
      };
   }

   public final String getLabel() {
      return LocaleStrings.strings[829];
   }

   public final String getDefaultText() {
      return this.formatLabel();
   }

   public final String getTooltip() {
      // Holding the sneak key always shows the text; otherwise rowSetting being on hides it.
      boolean hideText = !this.display.gameSettings.sneakKey.isActive() && (Boolean)this.rowSetting.value;
      // The saturation is truncated to an int before evaluate, so 4.9 is passed as 4; a true
      // result hides the tooltip regardless of hideText.
      return this.evaluate(this.iconBinding, (int)this.display.player.foodStats.foodSaturationLevel, this.leftCursor.getIntValue()) ? null : (hideText ? null : this.formatLabel());
   }
}
