/*
 * Waiting screen tied to a NetConnection. Each update call counts a tick, sends an IntPacket on
 * every 20th tick and adds two buttons once five seconds have passed since construction. Keyboard
 * input is ignored and the game is not paused. Pressing either button first ticks and clears the
 * current world. Button 1 then opens a ConnectingScreen with this screen as parent, and button 2
 * opens PanoramaMenuScreen.
 */
package unnamed;

public final class MainMenuScreen3 extends WidgetScreen {
    private int tickCount;
    private NetConnection screenHandler;
    private MainMenuScreen3 listener;
    private long openTime;

    @Override
    public final void initGui() {
        // Any buttons are removed here; update re-adds them once the five-second delay has
        // passed.
        this.components.clear();
    }

    @Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawMenuBackground(0);
        // The message is centred 50 pixels above mid-screen in colour 16777215, which is 0xFFFFFF.
        this.drawCenteredString(this.fontRenderer, TaskHub.format(ClientStringTable.constantStrings[757]), this.screenWidth / 2, this.screenHeight / 2 - 50, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public final void keyTyped(char typedChar, int keyCode) {
    }

    @Override
    public final void update() {
        ++this.tickCount;
        // Without a connection only tickCount advances, so neither the buttons nor packets ever
        // appear.
        if (this.screenHandler == null) {
            return;
        }

        // Buttons only appear after the screen has been open for five seconds
        if (System.currentTimeMillis() - this.openTime >= 5000L && this.components.isEmpty()) {
            // Both buttons are 99 wide, at centre-100 and centre+2, leaving a 3-pixel gap; with
            // screenHeight 240 their y is 60+156 = 216.
            this.components.add(new ButtonWidget2(1, this.screenWidth / 2 - 100, this.screenHeight / 4 + 120 + 36, 99, 20, StringConstants.stringTable[267]));
            this.components.add(new ButtonWidget2(2, this.screenWidth / 2 + 2, this.screenHeight / 4 + 120 + 36, 99, 20, ClientStringTable.constantStrings[756]));
        }

        // Sends on tick counts 20, 40, 60 and so on.
        if (this.tickCount % 20 == 0) {
            this.screenHandler.sendPacket(new IntPacket());
        }

        if (this.screenHandler != null) {
            NetConnection handler = this.screenHandler;
        }

    }

    public MainMenuScreen3(NetConnection handler) {
        this.screenHandler = handler;
        this.openTime = System.currentTimeMillis();
    }

    @Override
    public final boolean pausesGame() {
        return false;
    }

    @Override
    public final void onComponentSelected(ButtonWidget2 button) {
        // The world is torn down before the chosen button's screen opens.
        if (this.minecraft.player != null && this.minecraft.world != null) {
            this.minecraft.world.onTick();
            this.minecraft.setWorld((ClientWorld) null);
        }

        if (button.buttonId == 1) {
            this.minecraft.displayScreen(new ConnectingScreen(this, this.minecraft, this.minecraft.currentServerData));
        }

        if (button.buttonId == 2) {
            this.minecraft.displayScreen(new PanoramaMenuScreen());
        }

    }
}
