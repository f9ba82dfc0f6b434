package unnamed;

/**
 * A button of the minimap's option screens: it carries the minimap option (SliderOption) it
 * changes, and its id is that option's ordinal.
 */
public class ActionButton extends Button2 {
    public SliderOption action;

    public ActionButton(int id, int x, int y, SliderOption action, String displayString) {
        super(id, x, y, null, displayString);
        this.action = action;
    }

    public ActionButton(int id, int x, int y, int width, int height, String displayString) {
        super(id, x, y, width, height, displayString);
    }
}
