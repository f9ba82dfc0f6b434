/*
 * Builds a label's tooltip from one slash-free segment of the split version string and optionally
 * cycles through segments over time. The active setting picks the first segment, the cycled
 * segment at selectedIndex, or otherwise the last segment. onTick advances selectedIndex after a
 * configurable number of ticks, then flushes ResourceIndex. getTooltip then applies optional
 * replacements, prefix stripping and a regex filter chosen by secondarySetting. initSettings and
 * onLayout must run before onTick or getTooltip, which dereference the settings they create.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CyclingTextOption extends LabelWidget3 {
   /**
    * Compiled once per instance; used when secondarySetting holds strings[501], otherwise
    * secondaryPattern is used.
    */
   private Pattern primaryPattern = Pattern.compile(StringTable2.strings[488]);
   /**
    * Ticks since the last cycle step; only reset when a step happens.
    */
   private int tickCounter = 0;
   private Pattern secondaryPattern = Pattern.compile(StringTable2.strings[489]);
   private Setting delaySetting;
   /**
    * Index into the split version segments, kept by onTick within 0 to the last segment index.
    */
   public int selectedIndex = 0;
   public Setting activeSetting;
   private Setting alternateSetting;
   private Setting toggleSetting;
   private Setting cycleSetting;
   private Setting secondarySetting;

   @Override
   public final ResourceLocation getBounds() {
      return ClientContext.cloudTexture;
   }

   @Override
   public final boolean hasLabel() {
      return true;
   }

   @Override
   public final String getDefaultText() {
      return StringTable2.strings[500];
   }

   @Override
   public final String getTooltip() {
      String[] versionSegments = Config.getVersion().split(StringTable2.strings[37]);
      // Fallback is the last segment, e.g. three segments give index 2.
      String managedCurrentText = versionSegments[versionSegments.length - 1];
      if (this.activeSetting.value.equals(StringTable2.strings[496])) {
         managedCurrentText = versionSegments[0];
      } else if (this.activeSetting.value.equals(StringTable2.strings[492])) {
         managedCurrentText = versionSegments[this.selectedIndex];
      }

      if (this.toggleSetting.getBooleanValue()) {
         managedCurrentText = managedCurrentText.replace(StringTable2.strings[5], StringTable2.strings[3]);
      }

      // Each offset is taken from the text it is applied to.
      if (this.alternateSetting.getBooleanValue()) {
         // A missing marker gives indexOf -1, so +1 yields 0 and the text stays whole.
         managedCurrentText = managedCurrentText.substring(managedCurrentText.indexOf(StringTable2.strings[497]) + 1);
         managedCurrentText = managedCurrentText.substring(
            managedCurrentText.indexOf(StringTable2.strings[498]) + 1).trim();
         // Compares the first and third characters; replaceFirst treats its first argument as a
         // regex.
         if (managedCurrentText.substring(0, 1).contains(StringTable2.strings[90]) && managedCurrentText.substring(2, 3).contains(StringTable2.strings[113])) {
            managedCurrentText = managedCurrentText.replaceFirst(StringTable2.strings[113], StringTable2.strings[3]);
         }
      }
      // Apply the selected pattern filter unless it is turned off.
      String tickerText;
      if (!this.secondarySetting.value.equals(StringTable2.strings[499])) {
         String cachedText = managedCurrentText;
         if (cachedText != null) {
            // strings[501] selects primaryPattern, any other non-off value selects
            // secondaryPattern.
            Matcher textMatcher = (this.secondarySetting.value.equals(StringTable2.strings[501]) ? this.primaryPattern : this.secondaryPattern).matcher(cachedText);
            // replaceAll interprets '$' and '\' in the replacement string.
            tickerText = textMatcher.replaceAll(StringTable2.strings[94]);
         } else tickerText = null;
      } else tickerText = managedCurrentText;
      return tickerText;
   }

   @Override
   public final boolean hasIcon() {
      return false;
   }

   @Override
   public final String getStatusText() {
      return StringTable2.strings[302];
   }

   public CyclingTextOption() {
      super(StringTable2.strings[486], StringTable2.strings[487]);
      this.tooltip = StringTable2.strings[490];
      this.setLabels(new String[]{StringTable2.strings[491]});
      // Ticks drive the cycling; activeSetting, cycleSetting and delaySetting are read there but
      // only assigned in initSettings.
      this.addListener(TickEvent.class, this::onTick);
   }

   public final void onTick(TickEvent tickEvent) {
      this.tickCounter++;
      // Threshold is delay times 20 ticks, e.g. the default 10 needs more than 200. The counter
      // keeps rising when not cycling, so switching to cycling can step on the next tick.
      if (this.activeSetting.value.equals(StringTable2.strings[492]) && (float)this.tickCounter > this.delaySetting.getFloatValue() * 20.0F) {
         // Highest valid index, not the count: three segments give 2.
         int versionCount = Config.getVersion().split(StringTable2.strings[37]).length - 1;
         String cycleMode = (String) this.cycleSetting.value;
         if (cycleMode.equals(StringTable2.strings[493])) {
            --this.selectedIndex;
            // Decrementing past 0 wraps to the last index.
            if (this.selectedIndex < 0) {
               this.selectedIndex = versionCount;
            }
         } else if (cycleMode.equals(StringTable2.strings[494])) {
            ++this.selectedIndex;
            // Incrementing past the last index wraps to 0.
            if (this.selectedIndex > versionCount) {
               this.selectedIndex = 0;
            }
         } else if (cycleMode.equals(StringTable2.strings[495])) {
            // Math.random is in [0,1), so the floored product lies in 0..versionCount and may
            // repeat the current index.
            this.selectedIndex = (int)(Math.random() * (double)(versionCount + 1));
         }

         // Same flush the active setting runs on change, so a new segment takes effect.
         ResourceIndex.flushStatic();
         this.tickCounter = 0;
      }
   }

   @Override
   public final void onLayout() {
      // All three transforms are created here with defaults: both toggles on, the pattern filter
      // off (strings[499]).
      Setting toggle = new Setting(this, StringTable2.strings[507], StringTable2.strings[508])
         .setValue(true, true);
      toggle.type = SettingType.TOGGLE;
      this.toggleSetting = toggle;
      Setting alternate = new Setting(this, StringTable2.strings[509], StringTable2.strings[510])
         .setValue(true, true);
      alternate.type = SettingType.TOGGLE;
      this.alternateSetting = alternate;
      Setting secondary = new Setting(this, StringTable2.strings[511], StringTable2.strings[512]).setValue(StringTable2.strings[499], true);
      secondary.options = new String[]{StringTable2.strings[499], StringTable2.strings[513], StringTable2.strings[501]};
      secondary.type = SettingType.TOGGLE;
      this.secondarySetting = secondary;
   }

   @Override
   public final boolean isSelectable() {
      return false;
   }

   @Override
   public final void initSettings() {
      Setting active = new Setting(this, StringTable2.strings[502]).setValue(StringTable2.strings[496], true);
      active.options = new String[]{StringTable2.strings[496], StringTable2.strings[503], StringTable2.strings[492]};
      // Offered only when the version splits into more than one segment.
      active.condition = () -> Config.getVersion().split(StringTable2.strings[37]).length != 1;
      active.onChange = (v) -> ResourceIndex.flushStatic();
      this.activeSetting = active;
      Setting cycle = new Setting(this, StringTable2.strings[504]).setValue(StringTable2.strings[493], true);
      cycle.options = new String[]{StringTable2.strings[493], StringTable2.strings[494], StringTable2.strings[495]};
      // Cycle direction matters only while cycling is the active mode.
      cycle.condition = () -> this.activeSetting.value.equals(StringTable2.strings[492]) && Config.getVersion().split(StringTable2.strings[37]).length != 1;
      this.cycleSetting = cycle;
      // Delay defaults to 10 and is limited to 1..60; onTick scales it by 20.
      Setting delay = new Setting(this, StringTable2.strings[505]).setValue(10.0F, true).range(1.0F, 60.0F);
      delay.suffix = StringTable2.strings[506];
      delay.condition = () -> this.activeSetting.value.equals(StringTable2.strings[492]) && Config.getVersion().split(StringTable2.strings[37]).length != 1;
      this.delaySetting = delay;
   }
}
