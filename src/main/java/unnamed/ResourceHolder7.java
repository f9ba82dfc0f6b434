/*
 * A holder of four fields, of which only the label string is public. It declares no methods.
 */
package unnamed;

public final class ResourceHolder7
{
    private WireConnectionRule rule;
    private FadingTextBox textBox;
    private Config state;
    public String label;
}
