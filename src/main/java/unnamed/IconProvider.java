/*
 * Declares image access for an icon source: size, alpha, per-pixel, tint, index and colour
 * lookups, a key set, a string-keyed cache of Integer arrays, and a backing BufferedImage.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Set;

public interface IconProvider {

	public abstract boolean hasAlpha();
	
	public abstract int getWidth();
	
	public abstract int getHeight();
	
	public abstract int getPixel(int x, int y);
	
	public abstract void setTint(int x);
	
	public abstract int getTint(int x, int y);
	
	public abstract Set<Integer> getKeys();
	
	public abstract HashMap<String, Integer[]> getCache();
	
	public abstract BufferedImage getImage();

	public abstract boolean getIcon();

	public abstract int getIndex(int i, int j);
	
	public abstract int getColor(int i, int j, int k);
}
