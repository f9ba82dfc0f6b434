package unnamed;

import java.io.File;
import java.net.URI;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * The chat input screen: one text line at the bottom of the screen. Enter sends the typed line to
 * the server and closes the screen; Up and Down step through the lines sent before (the chat's
 * sent history). A click on a chat text runs its click action, the wheel scrolls the chat.
 * Subclasses add their buttons in initButtons and get their clicks in onInput.
 */
public class ChatInputScreen extends WidgetScreen implements StateListener2 {
    private static Logger logger = LogManager.getLogger();
    public TextBox inputField;
    /** The text the line starts with when the screen opens. */
    private String defaultText;
    /** Where Up and Down stand in the sent history; its size stands for the line being typed. */
    private int historyIndex;
    /** The line being typed, kept while Up and Down show older lines. */
    private String typedText = "";
    /** The link a click asked to open, kept while MenuScreen5 asks whether to open it. */
    private URI clickedLink;

    public ChatInputScreen() {
        this("");
    }

    public ChatInputScreen(String defaultText) {
        this.defaultText = defaultText;
    }

    @Override
    public void initGui() {
        Keyboard.enableRepeatEvents(true);
        this.historyIndex = this.minecraft.ingameGui.chatGui.sentHistory.size();
        this.inputField = new TextBox(this.fontRenderer, 4, this.screenHeight - 12, this.screenWidth - 4, 12);
        this.inputField.setMaxLength(100);
        this.inputField.bordered = false;
        this.inputField.setFocused(true);
        this.inputField.setText(this.defaultText);
        this.initButtons();
    }

    /** Adds the screen's buttons; the plain chat line has none. */
    public void initButtons() {
    }

    @Override
    public void onGuiClosed() {
        Keyboard.enableRepeatEvents(false);
        this.minecraft.ingameGui.chatGui.resetScroll();
    }

    @Override
    public void update() {
        this.inputField.tick();
    }

    @Override
    public boolean pausesGame() {
        return false;
    }

    /**
     * Escape (1) closes the screen, Enter (28, or 156 on the keypad) sends the line and closes it,
     * Up (200) and Down (208) step through the sent history; every other key edits the line.
     */
    @Override
    public void keyTyped(char character, int keyCode) {
        if (keyCode == 1) {
            super.keyTyped(character, keyCode);
        } else if (keyCode == 28 || keyCode == 156) {
            String line = this.inputField.text.trim();
            if (!line.isEmpty()) {
                this.sendMessage(line);
            }
            this.minecraft.displayScreen((WidgetScreen) null);
        } else if (keyCode == 200) {
            this.showSentMessage(-1);
        } else if (keyCode == 208) {
            this.showSentMessage(1);
        } else {
            this.inputField.keyTyped(character, keyCode);
        }
    }

    /** Puts the line into the chat's sent history and sends it to the server. */
    public void sendMessage(String line) {
        this.minecraft.ingameGui.chatGui.addSentMessage(line);
        this.minecraft.player.connection.sendPacket(new LiteralText(line));
    }

    /** Shows the sent line step places away; past the newest one the typed line comes back. */
    private void showSentMessage(int step) {
        List<String> history = this.minecraft.ingameGui.chatGui.sentHistory;
        int index = Math.max(0, Math.min(history.size(), this.historyIndex + step));
        if (index == this.historyIndex) {
            return;
        }
        if (this.historyIndex == history.size()) {
            this.typedText = this.inputField.text;
        }
        this.historyIndex = index;
        this.inputField.setText(index == history.size() ? this.typedText : history.get(index));
    }

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0) {
            this.minecraft.ingameGui.chatGui.scrollBy(wheel > 0 ? 1 : -1);
        }
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton == 0) {
            FluentNodeList part = this.minecraft.ingameGui.chatGui.getLineAt(Mouse.getX(), Mouse.getY());
            ResourceKey click = part == null ? null : part.getStyle().getClickEvent();
            if (click != null) {
                this.runClick(click);
                return;
            }
        }
        this.inputField.mouseClicked(mouseX, mouseY, mouseButton);
        super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void onComponentSelected(ButtonWidget2 component) {
        if (component instanceof Button2) {
            this.onInput((Button2) component);
        }
    }

    /**
     * Runs a clicked text's action: a link is opened once MenuScreen5 has asked, a command is run
     * or put into the line, a saved screenshot is opened or copied.
     */
    public void runClick(ResourceKey click) {
        try {
            switch (click.registry) {
                case OPEN_URL:
                    this.clickedLink = new URI(click.path);
                    this.minecraft.displayScreen(new MenuScreen5(this, click.path, 0, false));
                    break;
                case OPEN_FILE:
                    java.awt.Desktop.getDesktop().open(new File(click.path));
                    break;
                case RUN_COMMAND:
                    this.sendMessage(click.path);
                    break;
                case SUGGEST_COMMAND:
                    this.inputField.setText(click.path);
                    break;
                case COPY_SCREENSHOT:
                    ScreenshotSaver.copyToClipboard(click.path);
                    break;
                default:
                    logger.error("ChatInputScreen.text.0" + click.registry);
            }
        } catch (Exception e) {
            logger.error(StringConstants.stringTable[803], e);
        }
    }

    /** MenuScreen5's answer: yes opens the kept link in the browser; either way the chat comes back. */
    @Override
    public void onStateChanged(boolean active, int id) {
        if (active) {
            try {
                java.awt.Desktop.getDesktop().browse(this.clickedLink);
            } catch (Exception e) {
                logger.error(StringConstants.stringTable[803], e);
            }
        }
        this.clickedLink = null;
        this.minecraft.displayScreen(this);
    }

    /** Called for a click on one of the screen's buttons. */
    public void onInput(Button2 button) {
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawRect(2.0F, this.screenHeight - 14, this.screenWidth - 2, this.screenHeight - 2, Integer.MIN_VALUE);
        this.inputField.render();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
