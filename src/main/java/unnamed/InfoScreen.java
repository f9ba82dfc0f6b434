/*
 * Builds an information screen from two snapshot maps and draws them as rows. initGui fills the
 * parallel labels and values lists, where index n of each list describes the same row. It always
 * reads the session fetcher's snapshot, and also reads the active layer's snooper snapshot when
 * one exists. Button 1 cycles an option and relabels itself. Button 2 saves the options and
 * returns to the parent screen. drawScreen draws the title and the wrapped description, then the
 * components.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class InfoScreen extends WidgetScreen {
	
	private WidgetScreen parentScreen;
    private List labels;
    private List values;
    private TextListEntry scroller;
    private String title;
    private String[] lines;
    private GameOptions localizer;
    private Button2 button;
	private IntArrays game;
	
    public InfoScreen(WidgetScreen guiscreen, GameOptions gameOptions) {
        labels = new ArrayList();
        values = new ArrayList();
        parentScreen = guiscreen;
        localizer = gameOptions;
    }
    
    /**
     * Static accessors hand out the live lists, so callers see each refill done by initGui.
     */
    public static List getValues(InfoScreen debugoverview)
    {
        return debugoverview.values;
    }

    public static List getLabels(InfoScreen debugoverview)
    {
        return debugoverview.labels;
    }
    
	@Override
	public final void initGui()
	{
		title = TaskHub.format(ModStrings.entries[265]);
		String s = TaskHub.format(ModStrings.entries[266]);
		ArrayList arraylist = new ArrayList();

		// Wraps the description to leave a 15 px margin on each side.
		for (String s1 : (List<String>) fontRenderer.listFormattedStringToWidth(s, screenWidth - 30))
		{
			arraylist.add(s1);
		}

		lines = (String[])arraylist.toArray(new String[0]);
		// Clearing first means a repeated initGui rebuilds the rows instead of appending
		// duplicates.
		labels.clear();
		values.clear();
		// With screenWidth 400, the two 150 px buttons sit at x 48 and 202, leaving a 4 px gap
		// around the centre.
		components.add(button = new Button2(1, screenWidth / 2 - 152, screenHeight - 30, 150, 20, localizer.formatOptionLabel(ActionListener2.contrast)));
		components.add(new Button2(2, screenWidth / 2 + 2, screenHeight - 30, 150, 20, TaskHub.format(StringTable2.entries[743])));
		// Both activeLayer and its snooper must be non-null. The result picks the label prefix and
		// decides whether the second map is added.
		boolean flag = minecraft.activeLayer != null && minecraft.activeLayer.snooper != null;
		// Copying into a TreeMap lists the rows in key order. The loop's update clause adds each
		// trimmed value right after its label, so the two lists stay the same length.
		TreeMap treemap = new TreeMap(minecraft.sessionFetcher.getSnapshot());
		java.util.Map.Entry entry;
		for (Iterator iterator = treemap.entrySet().iterator(); iterator.hasNext(); values.add(fontRenderer.trimStringToWidth((String)entry.getValue(), screenWidth - 220)))
		{
			entry = (java.util.Map.Entry)iterator.next();
			labels.add((flag ? ModStrings.entries[267] : StringTable2.entries[3]) + entry.getKey());
		}

		if (flag)
		{
			treemap = new TreeMap(minecraft.activeLayer.snooper.getSnapshot());

			java.util.Map.Entry entry1;
			for (Iterator iterator1 = treemap.entrySet().iterator(); iterator1.hasNext(); values.add(fontRenderer.trimStringToWidth((String)entry1.getValue(), screenWidth - 220)))
			{
				entry1 = (java.util.Map.Entry)iterator1.next();
				labels.add(ModStrings.entries[268] + entry1.getKey());
			}

		}

		// Created only after both lists are filled.
		scroller = new TextListEntry(this);
	}

	@Override
	public final void onComponentSelected(ButtonWidget2 guibutton)
	{
		if (guibutton.enabled)
		{
			if (guibutton.buttonId == 2)
			{
				localizer.saveOptions();
                localizer.saveOptions();               
                minecraft.displayScreen(parentScreen);
			}

			if (guibutton.buttonId == 1)
			{
				// The label is re-read after the change so it shows the new value.
				localizer.handleButton(ActionListener2.contrast, 1);
				button.text = localizer.formatOptionLabel(ActionListener2.contrast);
			}

		}

	}

	@Override
	public final void drawScreen(int i, int j, float f)
	{
        drawBackground();
        scroller.updateMouse(i,j);
        drawCenteredString(fontRenderer, title, screenWidth / 2, 8, 0xffffff);
        // Text starts at y 22, below the title at 8, and each line moves down one font height.
        int k = 22;
        String as[] = lines;
        int l = as.length;

        for(int i1 = 0; i1 < l; i1++)
        {
            String s = as[i1];
            drawCenteredString(fontRenderer, s, screenWidth / 2, k, 0x808080);
            k += fontRenderer.fontHeight;
        }

        super.drawScreen(i, j, f);
	}


}
