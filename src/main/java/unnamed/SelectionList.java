/*
 * Shows a scrollable list of string entries from GameEngine with one selected row. The constructor
 * loads the entries, selects the one matching the engine default, and scrolls so that row is
 * reachable. A click pushes the chosen entry back to the engine, refreshes it and updates the
 * owning screen's buttons.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SelectionList extends ScrollableSlotList
{
   private int selectedIndex;
   private List entries;
   private OptionsScreen9 optionsScreen;
   private long lastClickTime = 0L;
   private NonPersistentAction action;
   private EnvironmentInfo environment;

   public SelectionList(OptionsScreen9 par1GuiSnooper, int par2, int par3, int par4, int par5, int par6)
   {
      super(par1GuiSnooper.minecraft, par2, par3, 30, par5, 16);
      this.optionsScreen = par1GuiSnooper;
      this.loadEntries();
      // Rows are offset 16 pixels per index. For example, index 10 gives 160, and par5 of 130
      // gives l = 50, so the list scrolls by 110.
      int k = this.selectedIndex << 4;
      int l = (par5 - 30) / 2;

      if (k > l)
      {
         this.scrollBy(k - l);
      }
   }

   @Override
   public final int getItemCount()
   {
      return this.entries.size();
   }

   @Override
   public final boolean isSlotSelected(int par1)
   {
      return par1 == this.selectedIndex;
   }

   @Override
   public final int getContentHeight()
   {
      return this.entries.size() * 18;
   }

   @Override
   public final void drawSlot(int par1, int par2, int par3, int par4, QuadBatch par5Tessellator, int par6, int par7)
   {
      String s = (String)this.entries.get(par1);

      // Two engine sentinel values are shown as translated labels instead of their raw strings.
      if (s.equals(GameEngine.stopOpen))
      {
         s = LanguageLoader.translate((LiteralStrings.strings[1004]));
      }
      else if (s.equals(GameEngine.pauseKey))
      {
         s = LanguageLoader.translate((LiteralStrings.strings[1005]));
      }

      OptionsScreen9.drawCenteredString(this.optionsScreen.fontRenderer, s, this.height / 2, par3 + 1, 14737632);
   }

   @Override
   public final void onSlotClicked(int par1, boolean par2, int par3, int par4)
   {
      // A repeat click on the already selected row within the same millisecond is ignored. Any
      // other click reselects the row and notifies the engine.
      if (par1 != this.selectedIndex || this.lastClickTime != System.currentTimeMillis())
      {
         this.selectedIndex = par1;
         this.lastClickTime = System.currentTimeMillis();
         GameEngine.setSelectedEntry((String)this.entries.get(par1));
         GameEngine.refreshState();
         this.optionsScreen.updateButtons();
      }
   }

   @Override
   public final void updateLayout() {}

   @Override
   public final int getScrollbarX()
   {
      // The height field serves as the horizontal extent here: the scrollbar sits 6 left of it and
      // rows are 20 narrower.
      return this.height - 6;
   }

   @Override
   public final int getRowWidth()
   {
      return this.height - 20;
   }

   public final void loadEntries()
   {
      this.entries = GameEngine.getEntries();
      this.selectedIndex = 0;
      // When no entry equals the default, including when the list is empty, selection stays at row
      // 0.
      int i = this.entries.size();

      for (int j = 0; j < i; ++j)
      {
         if (((String)this.entries.get(j)).equals(GameEngine.defaultEntry))
         {
            this.selectedIndex = j;
            break;
         }
      }
   }
}
