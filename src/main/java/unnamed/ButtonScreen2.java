/*
 * A screen with two buttons side by side under a centred title and subtitle. Picking a button
 * reports to the listener whether button 0 was chosen, together with stateId. Each update call
 * counts index down, and the buttons are switched on when it reaches zero.
 */
package unnamed;

import java.util.Iterator;

public class ButtonScreen2 extends WidgetScreen {
    public String tooltip;
    private String subtitle;
    public int index;
    private PetAnimal animal;
    private WanderGoal goal;
    public StateListener2 listener;
    public String label;
    private TypeDefaults typeDefaults;
    private String title;
    public int stateId;

    @Override
    public void initGui() {
        // The left button starts at half the width minus 155 and the right one 160 further along,
        // both at one sixth of the height plus 96; a 400-wide screen puts them at x 45 and 205.
        this.components.add(new Button2(0, this.screenWidth / 2 - 155, this.screenHeight / 6 + 96, this.label));
        this.components.add(new Button2(1, this.screenWidth / 2 - 155 + 160, this.screenHeight / 6 + 96, this.tooltip));
    }

    @Override
    public void onComponentSelected(final ButtonWidget2 button) {
        // Button 0 sends true and any other button id sends false, always with the stateId given
        // at construction.
        this.listener.onStateChanged(button.buttonId == 0, this.stateId);
    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.drawBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.screenWidth / 2, 70, 16777215);
        this.drawCenteredString(this.fontRenderer, this.subtitle, this.screenWidth / 2, 90, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    public ButtonScreen2(final StateListener2 listener, final String title, final String subtitle, final String label, final String tooltip, final int stateId) {
        this.listener = listener;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.tooltip = tooltip;
        this.stateId = stateId;
    }

    public ButtonScreen2(final StateListener2 listener, final String title, final String subtitle, final int stateId) {
        this.listener = listener;
        this.title = title;
        this.subtitle = subtitle;
        this.stateId = stateId;
        // This constructor takes both captions from shared string table entries formatted by
        // TaskHub rather than from arguments.
        this.label = TaskHub.format(LiteralStrings.strings[430]);
        this.tooltip = TaskHub.format(LiteralStrings.strings[431]);
    }

    @Override
    public final void update() {
        super.update();
        // enables all buttons once the countdown reaches zero
        if (--this.index == 0) {
            // Every component is cast to Button2, so this relies on initGui having added only
            // Button2 instances.
            final Iterator iterator = this.components.iterator();
            while (iterator.hasNext()) {
                Button2 button;
                (button = (Button2)iterator.next()).enabled = true;
            }
        }
    }
}
