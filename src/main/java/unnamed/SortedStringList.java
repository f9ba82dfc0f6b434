/*
 * Scrollable list of feature names for a toggle-options screen. The constructor gathers enabled
 * features that match the screen's settings and sorts them with a locale collator. Each row draws
 * the name tinted by highlighted and locked state, publishes a tooltip chosen by whether the
 * pointer is over the toggle icon, and draws a 16x16 icon. A click records the row's name as the
 * screen's current key and toggles it when it lands in the icon column or when flag is set.
 */
package unnamed;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public final class SortedStringList extends ScrollableSlotList
{
	private ToggleOptionsScreen toggleScreen;

	private ArrayList<String> entries;

	private Settings settings;

	private ResourceTag resourceTag;
	private ToStringTask toStringTask;
	private CooldownGoal cooldownGoal;
	private ClientWorld serverWorld;
	
	@Override
	public final boolean isSlotSelected(int i)
    {
        // Compares by string equality, so duplicate names would all show as selected.
        return this.entries.get(i).equals(this.toggleScreen.currentKey);
    }
	
	@Override
	public final void onSlotClicked(int index, boolean flag, int clickX, int clickY)
	{
		toggleScreen.currentKey = this.entries.get(index);
		// The icon column spans left+196 to left+218; with screenWidth 400, left is 92, so clicks
		// at x 288..310 toggle.
		int left = this.toggleScreen.screenWidth / 2 - 92 - 16;
		if (this.mouseX >= left + 215 - 16 - 3 && this.mouseX <= left + 215 + 3)
		{
			toggleScreen.toggleOption();
		}
		else
		{
			// Outside the icon column the option toggles only when flag is true; Mouse.next()
			// advances the LWJGL mouse event queue first.
			if (flag)
			{
				Mouse.next();
				toggleScreen.toggleOption();
			}
		}
	}

	@Override
	public final int getContentHeight()
	{
		// Rows are 18 pixels tall, matching the slot height given to super; 10 entries give 180.
		return this.entries.size() * 18;
	}

	public static String normalize(String text)
    {
        // The table strings passed to replaceAll are treated as regular expressions, not literal
        // text.
        String formatted = TextFormatter.format(LiteralStrings.strings[846] + text + ClientStrings.stringTable[874]);
        return formatted.replaceAll(ClientStringTable.strings[546], StringTable2.strings[3]).replaceAll(ClientStringTable.strings[547], StringTable2.strings[3]);
    }
	
	@Override
	public final void drawSlot(int i, int j, int k, int l, QuadBatch b, int pointerX, int pointerY)
	{
		final String theName = this.entries.get(i);
        boolean highlighted = false;
        boolean locked = false;
        boolean enabled = true;
        final Feature listEntry;
        // A feature match wins over an option registry entry; a name found in neither keeps the
        // defaults of not highlighted, not locked, enabled.
        if ((listEntry = Feature.find(theName)) != null)
        {
            highlighted = listEntry.highlighted;
            locked = listEntry.locked;
            enabled = listEntry.visible;
        }
        else
        {
            final OptionEntry optionsEntry;
            if ((optionsEntry = OptionRegistry.findEntry(theName)) != null)
            {
                highlighted = false;
                locked = false;
                enabled = optionsEntry.required;
            }
        }
        // The color is opaque alpha plus red when highlighted and green when locked; both together
        // give 0xFFFFFF00, neither gives opaque black.
        int red = highlighted ? 255 : 0;
        int green = locked ? 255 : 0;
        ToggleOptionsScreen.drawCenteredString(this.toggleScreen.fontRenderer, normalize(theName), this.toggleScreen.screenWidth / 2, k + 3, 0xFF000000 + (red << 16) + (green << 8));
        // The hover box runs from j-3 to j+218 across and from k to k+slotHeight down; inside it,
        // the icon column picks one pair of tooltip strings and the rest of the row another.
        if (this.mouseX >= j - 3 && this.mouseY >= k - 0 && this.mouseX <= j + 215 + 3 && this.mouseY <= k + this.slotHeight - 0)
        {
            String text;
            if (this.mouseX >= j + 215 - 16 - 3 && this.mouseX <= j + 215 + 3)
            {
                text = enabled ? GeneralUtils.translate(ClientStringTable.strings[548]) : GeneralUtils.translate(ClientStringTable.strings[549]);
            }
            else
            {
                text = enabled ? GeneralUtils.translate(ClientStringTable.strings[550]) : GeneralUtils.translate(ClientStringTable.strings[551]);
            }

            ToggleOptionsScreen.setSelectedKey(this.toggleScreen, text);
        }

        // Resets the color to white so the icon is not tinted by the preceding text draw.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        TextureUtil.submitText(LiteralStrings.strings[908]);
        // Texture u is 72 when enabled and 90 otherwise, v is 216; x=j+198 places it inside the
        // clickable icon column.
        DrawUtils.drawTexturedQuad(j + 198, k - 2, enabled ? 72 : 90, 216.0F, 16, 16);
	}

	@Override
	public final void updateLayout()
	{
		this.toggleScreen.drawDefaultBackground();
	}

	@Override
	public final int getItemCount()
	{
		return entries.size();
	}

	public SortedStringList(ToggleOptionsScreen panel)
	{
		// The list spans from y 32 to screenHeight-37, with 18-pixel slots.
		super(panel.minecraft, panel.screenWidth, panel.screenHeight, 32, panel.screenHeight - 41 + 4, 18);
		this.toggleScreen = panel;
		settings = this.toggleScreen.game;
		entries = new ArrayList<String>();
		for (final Feature feature : Feature.all())
        {
            // A feature is added only if enabled and either highlighted while biomeTint is set or
            // locked while quaternaryEnabled is set.
            if (feature.enabled && ((feature.highlighted && settings.biomeTint) || (feature.locked && settings.quaternaryEnabled)))
            {
                entries.add(feature.name);
            }
        }

        for (final Object entry : OptionRegistry.entries)
        {
        }

		final Collator collator = GeneralUtils.getCollator();
        // entries is only filled in this constructor, so this single sort fixes the display order
        // for the list's lifetime.
        Collections.sort(this.entries, new CollatorComparator2(this, collator));
	}
}
