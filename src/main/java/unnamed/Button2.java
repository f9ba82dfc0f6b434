/*
 * A button widget that can hold an ActionListener2; the listener and no-size constructors give it
 * width 150 and height 20.
 */
package unnamed;

public class Button2 extends ButtonWidget2
{

    public Button2(int id, int x, int y, int width, int height, String displayString)
    {
        super(id, x, y, width, height, displayString);
        listener = null;
    }

    public Button2(int id, int x, int y, ActionListener2 listener, String displayString)
    {
        super(id, x, y, 150, 20, displayString);

        this.listener = listener;
    }

    /**
     * Delegates with a null listener, so this button also gets the 150 by 20 size.
     */
    public Button2(int id, int x, int y, String displayString){
        this(id, x, y, null, displayString);
    }

    private Inventory style;
    private SwampHutPiece texture;
    public ActionListener2 listener;
}
