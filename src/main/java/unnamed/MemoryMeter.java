/*
 * Shows the JVM's used heap as a whole-number percentage of the maximum heap, both as the widget
 * label and as its tooltip, and fixes its padding and text entries.
 */
package unnamed;

public final class MemoryMeter extends LabelWidget3
{
    @Override
    public final String getDefaultText() {
        return AttributeNames.entries[860];
    }
    
    @Override
    public final String getStatusText() {
        return AttributeNames.entries[861];
    }
    
    @Override
    public final String getLabel() {
        // Used heap is total minus free, scaled to percent of max with integer division. For
        // example, 256 MB used of 1024 MB max gives 25, followed by Strings.entries[93].
        return (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) * 100L / Runtime.getRuntime().maxMemory() + Strings.entries[93];
    }
    
    @Override
    public final String getTooltip() {
        long n;
        final long n2 = n = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) * 100L / Runtime.getRuntime().maxMemory();
        // Returns null when evaluate accepts the percentage with the cursor value; otherwise it
        // returns the same text as getLabel.
        return evaluate(iconBinding, (int)n, leftCursor.getIntValue()) ? null : (n2 + Strings.entries[93]);
    }
    
    public MemoryMeter() {
        super(AttributeNames.entries[857], AttributeNames.entries[858]);
        tooltip = AttributeNames.entries[859];
    }
    
    @Override
    public final ButtonPlacement getPadding() {
        return new ButtonPlacement(0, 50, 100);
    }
}
