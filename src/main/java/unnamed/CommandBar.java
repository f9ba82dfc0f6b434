package unnamed;

/**
 * The debug command bar the click GUI adds (F1 while debug mode is on): a box holding one line of
 * typed text. Backspace removes the last character; Enter puts the line in the client's history
 * and clears the bar.
 */
public final class CommandBar extends UiWidget {
    private String text = "";

    @Override
    public void onKeyTyped(char c, int key) {
        if (key == 14) {
            // 14 is Backspace
            if (!this.text.isEmpty()) {
                this.text = this.text.substring(0, this.text.length() - 1);
            }
        } else if (key == 28 || key == 156) {
            // 28 and 156 are the two Enter keys
            if (!this.text.isEmpty()) {
                this.layer.history.add(this.text);
            }
            this.text = "";
        } else if (c >= ' ' && c != 127) {
            this.text += c;
        }
    }

    @Override
    public void onHover(float mouseX, float mouseY, boolean hovering) {
        DrawUtils.drawRect(this.x, this.y, this.x + this.width, this.y + this.height, -15395563);
        this.layer.fontRenderer.drawString(this.text, this.x + 4.0F, this.y + 4.0F, -1);
    }
}
