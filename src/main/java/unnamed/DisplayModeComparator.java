/*
 * Orders LWJGL display modes ascending by width, then height, then bits per pixel, then refresh
 * frequency. It returns zero only when all four match, and its fields play no part in the
 * comparison.
 */
package unnamed;

import java.util.Comparator;

import org.lwjgl.opengl.DisplayMode;

public final class DisplayModeComparator implements Comparator {
    private Mode modeFilter;
    private FlatWorldSettings palette;
    private SignBlock signBlock;
    private Object sortOrder;

    @Override
    public final int compare(Object o1, Object o2) {
        DisplayMode modeA = (DisplayMode) o1;
        DisplayMode modeB = (DisplayMode) o2;
        // Example: widths 1024 and 1280 return -256, so the narrower mode sorts first.
        if (modeA.getWidth() != modeB.getWidth()) {
            return modeA.getWidth() - modeB.getWidth();
        } else if (modeA.getHeight() != modeB.getHeight()) {
            return modeA.getHeight() - modeB.getHeight();
        } else if (modeA.getBitsPerPixel() != modeB.getBitsPerPixel()) {
            return modeA.getBitsPerPixel() - modeB.getBitsPerPixel();
        } else {
            return modeA.getFrequency() != modeB.getFrequency() ? modeA.getFrequency() - modeB.getFrequency() : 0;
        }
    }
}
