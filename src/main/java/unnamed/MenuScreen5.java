/*
 * Builds a three-button prompt screen whose texts are chosen by the constructor flag, and reports
 * each button press to a StateListener2 together with the stored stateId. The middle button also
 * copies the string passed as s to the clipboard before reporting. The caller receives true only
 * for the leftmost button. drawScreen can draw an extra hint line below the title while showHint
 * is set.
 */
package unnamed;

public final class MenuScreen5 extends ButtonScreen2
{
    public MenuScreen5(StateListener2 istatelistener, String s, int i, boolean flag)
    {
        // The flag picks one of two string sets for the title, the left and right buttons; the
        // same flag drives all three choices, so the texts always match each other.
        super(istatelistener, TaskHub.format(flag ? LiteralStrings.strings[427] : LiteralStrings.strings[428]), s, i);
        showHint = true;
        label = TaskHub.format(flag ? LiteralStrings.strings[429] : LiteralStrings.strings[430]);
        tooltip = TaskHub.format(flag ? Strings.strings[211] : LiteralStrings.strings[431]);
        optionsLabel = TaskHub.format(LiteralStrings.strings[432]);
        hintLabel = TaskHub.format(LiteralStrings.strings[433]);
        titleText = s;
    }

    @Override
    public final void onComponentSelected(ButtonWidget2 guibutton)
    {
        // Button 2 is the middle one; the copy happens first, so the clipboard is already set when
        // the listener runs.
        if(guibutton.buttonId == 2)
        {
            MenuScreen5 self = this;
            setClipboardString(titleText);
        }
        // Only button 0 yields true; buttons 1 and 2 both report false.
        listener.onStateChanged(guibutton.buttonId == 0, stateId);
    }

    @Override
    public final void drawScreen(int i, int j, float f)
    {
        super.drawScreen(i, j, f);
        if(showHint)
        {
            // Drawn after super.drawScreen so the hint sits on top, at a fixed y of 110.
            drawCenteredString(fontRenderer, hintLabel, screenWidth / 2, 110, 0xffcccc);
        }
    }

    @Override
    public final void initGui()
    {
        // Three 100-wide buttons with 5-pixel gaps, centred on screenWidth / 2: x spans -155..-55,
        // -50..50 and 55..155 around the centre, which leaves ids ordered 0, 2, 1 from left to
        // right.
        components.add(new ButtonWidget2(0, (screenWidth / 2) - 155, screenHeight / 6 + 96, 100, 20, label));
        components.add(new ButtonWidget2(2, (screenWidth / 2) - 50, screenHeight / 6 + 96, 100, 20, optionsLabel));
        components.add(new ButtonWidget2(1, (screenWidth / 2) + 55, screenHeight / 6 + 96, 100, 20, tooltip));
    }

    public boolean showHint;
    private TypedEntry menuState;
    private ModDependency renderer;
    private String optionsLabel;
    private String titleText;
    private String hintLabel;
}
