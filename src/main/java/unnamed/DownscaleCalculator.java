/*
 * Picks the largest whole divisor that still leaves the display at least 320 by 240. The divisor
 * is capped by the settings value, and when the window reports it is loaded an odd divisor above
 * one is dropped to the even value below it. It then stores the scaled sizes, both exact and
 * rounded up.
 */
package unnamed;

public final class DownscaleCalculator
{
    private BlockPos2 sourceA;
    private BlockPosition2 sourceB;
    public int divisor;
    public double scaledWidth;
    public int height;
    public double scaledHeight;
    public int width;
    
    public DownscaleCalculator(final DisplayWindow displayWindow) {
        this(displayWindow, displayWindow.displayWidth, displayWindow.displayHeight);
    }
    
    public final int getDivisor() {
        return this.height;
    }
    
    public final int getWidth() {
        return this.width;
    }
    
    public DownscaleCalculator(final DisplayWindow displayWindow, final int width, final int height) {
        this.width = width;
        this.height = height;
        this.divisor = 1;
        final boolean forceEvenDivisor;
        forceEvenDivisor = displayWindow.isLoaded();
        int maxDivisor;
        // A settings value of zero means no real cap, so 1000 is used instead.
        if ((maxDivisor = displayWindow.gameSettings.maxDivisor) == 0) {
            maxDivisor = 1000;
        }
        // largest divisor that still leaves at least 320x240
        while (this.divisor < maxDivisor && this.width / (this.divisor + 1) >= 320 && this.height / (this.divisor + 1) >= 240) {
            ++this.divisor;
        }
        // Example: 1280x720 stops at 3 because 1280/4 is 320 but 720/4 is 180, which is under 240;
        // when forced even it becomes 2, which gives 640x360.
        if (forceEvenDivisor && this.divisor % 2 != 0 && this.divisor != 1) {
            --this.divisor;
        }
        this.scaledWidth = (double)this.width / this.divisor;
        this.scaledHeight = (double)this.height / this.divisor;
        // From here on width and height hold the scaled sizes rounded up, not the sizes that were
        // passed in.
        this.width = MathHelper.ceilDouble(this.scaledWidth);
        this.height = MathHelper.ceilDouble(this.scaledHeight);
    }
}
