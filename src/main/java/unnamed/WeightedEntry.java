/*
 * Button widget that holds an OptionSetting as its callback. It also gives subclasses a reset hook
 * that does nothing here.
 */
package unnamed;

public class WeightedEntry extends ButtonWidget2
{
    public OptionSetting callback;
    private ToggleStateUpdater sound;
    private WeightedEntry next;
    private Object lootHolder;

    /**
     * Empty here, so subclasses that need a reset must override it.
     */
    public void reset() {}

    public WeightedEntry(int id, int x, int y, int width, int height, OptionSetting setting, String label)
    {
        super(id, x, y, width, height, label);
        this.callback = null;
        this.callback = setting;
    }
}
