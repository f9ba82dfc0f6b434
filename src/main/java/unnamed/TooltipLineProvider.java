/*
 * Supplies a fixed tooltip area, and text lines only for screens that are Providers. getLabels
 * takes the listener's translation key, and splitNumberedLines looks up numbered variants of that
 * key.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;

public class TooltipLineProvider implements BoundsProvider
{

	@Override
	public final boolean isReady()
	{
		return false;
	}
	
	@Override
	public final Rectangle getBounds(WidgetScreen i, int j)
	{
		int l = i.screenWidth / 2 - 150;
		int i1 = i.screenHeight / 6 - 7;
		if (j <= i1 + 98)
		{
			i1 += 105;
		}
		// Width is always 300 and height 94; e.g. screenHeight 240 gives y 33, which moves to 138
		// when j is at most 131.
		return new Rectangle(l, i1, l + 150 + 150 - l, i1 + 84 + 10 - i1);
	}
	
	@Override
	public String[] getLabels(ButtonWidget2 guiScreen, int j)
	{
		if (!(guiScreen instanceof Provider))
		{
			return null;
		}
		Provider t = (Provider) guiScreen;
		return splitNumberedLines(t.getListener().translationKey);
	}
	
	public static String[] splitNumberedLines(String s)
	{
		Object al = new ArrayList();
		// Collects at most ten lines and stops at the first suffix with no translation; an empty
		// result becomes null.
		for (int i = 0; i < 10; i++)
		{
			String s1 = LanguageLoader.translateOrDefault(s + StringTable.values[642] + (i + 1), null);
			if (s1 == null)
			{
				break;
			}
			((ArrayList) al).add(s1);
		}
		
		if (((ArrayList) al).size() <= 0)
		{
			return null;
		}
		return (String[]) (String[]) ((ArrayList) al).toArray(new String[((ArrayList) al).size()]);
	}
	
}
