package unnamed;

/**
 * Draws one server list entry and turns two quick clicks on it into a connect.
 */
public final class NamedValueEntry implements RegionVisitor
{
    @Override
    public final void visitPoint(int x, int y) {
    }
    
    private ServerListScreen2 serverList;
    public NamedValue entry;
    private HeadwearModel headwear;
     
    private DisplayWindow window;
    
    private Object cacheInfluence;
    
    private long lastClickTime = 0L;
    
    private CacheEntry registration;
    
    private DefaultTextComponent defaultText;
    
    public NamedValueEntry(ServerListScreen2 serverList, NamedValue entry) {
        this.serverList = serverList;
        this.entry = entry;
        this.window = DisplayWindow.getInstance();
    }
    
    @Override
    public final boolean testRegion(int slotIndex, int mouseX, int mouseY, int relativeX, int relativeY) {
        this.serverList.selectEntry(slotIndex);
        // a second click within 250 ms connects
        if (DisplayWindow.getSystemTimeMillis() - this.lastClickTime < 250L) {
            this.serverList.connectSelected();
        }
        this.lastClickTime = DisplayWindow.getSystemTimeMillis();
        return false;
    }
    
    @Override
    public final void visitRegion(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean selected) {

        String text = TaskHub.format(StringConstants2.constantStrings[925]);
        window.fontRenderer2.drawString(text, x + 32 + 3, y + 1, 16777215);
        window.fontRenderer2.drawString(this.entry.name, x + 32 + 3, y + 12, 8421504);
        if (window.gameSettings.hideServerAddress) {
            text = TaskHub.format(StringConstants2.constantStrings[926]);
            this.window.fontRenderer2.drawString(text, x + 32 + 3, y + 12 + 11, 3158064);
        } else {
            window.fontRenderer2.drawString(this.entry.label, x + 32 + 3, y + 12 +  11, 3158064);
        }
    }
}
