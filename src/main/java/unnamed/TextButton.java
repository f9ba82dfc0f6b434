package unnamed;

/**
 * A button showing a title and up to two lines of wrapped text. Clicking it
 * plays a sound and opens a screen with the title and text.
 */
public final class TextButton extends UiWidget {

    private String title, text;

    private Object icon;
    private ColorPair color = new ColorPair(520093696, 1056964608);
    private ColorEnum hoverColor;

    private ClientContext player;
    private Action2 clickAction;
    private Object tooltip;
    private Layout layout;

    public TextButton(String title, String text) {
        this.title = title;
        this.text = text;
    }

    @Override
    public final void onHover(float mouseX, float mouseY, boolean active) {
        // The hover colour is used only when the pointer is inside and active is true.
        DrawUtils.drawRect(this.x, this.y, this.x + this.width, this.y + this.height, this.color.getColor(this.contains(mouseX, mouseY) && active).getRGB());

        // Long words stay whole, so a line can run past the 60 width.
        WrappedText wrapped = WrappedText.of(this.text).maxWidth(60);
        wrapped.breakLongWords = false;
        String[] lines = wrapped.wrap().split(TextTable.VALUES[106]);
        // Row 0 holds the title, so text lines start at row 1.
        int row = 1;

        ClientContext.getInstance().fontRenderer.drawString(Action2.title + this.title, 1.0F + this.x, this.y, 0xFFFFFFFF);

        for (String line : lines) {
            // Only two text lines are drawn; later lines still advance row but are skipped.
            if (row < 3) {
                // The second line is the last one drawn and gets a suffix
                if (row == 2)
                    line += TextTable.VALUES[727];

                // Each row sits half a font height lower, so a size of 18 puts rows at 9 and 18.
                ClientContext.getInstance().fontRenderer.drawString(line,
                    1.0F + this.x, this.y + row * (ClientContext.getInstance().fontRenderer.font.getSize() / 2.0F), 0xFFFFFFFF);
            }

            row++;
        }

    }

    @Override
    public final boolean handleMouseEvent(float mouseX, float mouseY, int button, boolean pressed) {
        // Any button, pressed or released, inside the bounds plays the sound and opens the screen.
        if (this.contains(mouseX, mouseY)) {
            this.style.soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(TextTable.VALUES[105]), 1.0F));
            this.style.displayScreen(new MultiLineTextPanel(this.title, this.text));
        }

        if (!pressed)
            return false;
        return false;
    }

}
