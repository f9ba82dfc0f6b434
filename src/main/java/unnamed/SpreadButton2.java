package unnamed;

public final class SpreadButton2 extends ToggleButton4
{
    private CustomSelectionScreen screen;
    private ChunkDecorator itemStack;
    private int slotIndex;
    private int maxStack;
    private Object tooltipRenderer;
    private ChunkDataHolder drawCallback;
    
    public SpreadButton2(final CustomSelectionScreen screen, final int id, final int x, final int y, final int slotIndex, final int maxStack) {
        // Icons sit in an 8-column grid of 18-pixel cells starting at v=198. For example, icon index
        // 10 gives u=36, v=216. slotIndex must be a valid index into StatusEffect.ALL.
        super(id, x, y, AbstractInventoryGui.slotTexture, 0 + StatusEffect.ALL[slotIndex].encodedIndex % 8 * 18, 198 + StatusEffect.ALL[slotIndex].encodedIndex / 8 * 18);
        this.screen = screen;
        this.slotIndex = slotIndex;
        this.maxStack = maxStack;
    }
    
    @Override
    public final void onMouseMoved(final int mouseX, final int mouseY) {
        final StatusEffect itemDef;
        String label = TextFormatter.translate((itemDef = StatusEffect.ALL[this.slotIndex]).name);
        // The suffix is added only from maxStack 3 up, and never to regeneration.
        if (this.maxStack >= 3 && this.slotIndex != StatusEffect.regeneration.id) {
            label = label + StringConstants2.constantStrings[483];
        }
        CustomSelectionScreen.drawLabel(this.screen, label, mouseX, mouseY);
    }
}
