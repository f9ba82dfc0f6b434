/*
 * Manages a scrollable, filterable column of ButtonWidget entries. A filter field sits at the top,
 * and a footer toggle, a text input and a submit button sit below the scrolled content. setBounds
 * lays out the entries that pass matchesFilter in 22-pixel rows and sizes the scroll bar's track,
 * and refresh and key input re-run it. Mouse and drag events reach the fields first and then the
 * matching entries, with y shifted by the scroll offset. Drawing happens in onHover, is clipped to
 * the panel, and first drops the entries queued in removedEntries.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public final class ScrollableEntryList extends AbstractScrollPanel<ButtonWidget> {

    private TextField3 filterField;
    private TextField3 inputField;
    private TextLabel2 clearButton;
    /**
     * Entries queued here are removed from children at the start of the next onHover, after which
     * the filter panel is refreshed and the queue cleared, so removal happens outside the loops
     * that iterate children.
     */
    public List<ButtonWidget> removedEntries = new ArrayList<>();
    /**
     * Its scrollOffset is subtracted from mouse y for content widgets, and setBounds writes its
     * trackLength.
     */
    private ScrollBar scrollBar;
    private TextLabel2 footerLabel;

    public ScrollableEntryList(List module) {
        super(module);

        filterField = new TextField3(ClientContext.getInstance().activeState, StringConstants.stringTable[281], 0x2FFFFFFF, 0x6FFFFFFF);
        inputField = new TextField3(ClientContext.getInstance().activeState, StringConstants2.constantStrings[870], 0x2FFFFFFF, 0x6FFFFFFF);
        clearButton = new TextLabel2(StringConstants2.constantStrings[871]);
        footerLabel = new TextLabel2(Strings.values[3]);
        scrollBar = new ScrollBar(this);
    }

    @Override
    public final boolean handleMouseEvent(float mouseX, float mouseY, int button, boolean buttonState) {
        // The text fields get y shifted by the scroll offset so they are hit-tested in content
        // coordinates, while the scroll bar itself gets raw coordinates below.
        this.filterField.handleMouseEvent(mouseX, mouseY - scrollBar.scrollOffset, button, buttonState);
        this.inputField.handleMouseEvent(mouseX, mouseY - scrollBar.scrollOffset, button, buttonState);
        
        // With the filter focused, button 1 and the filter text equal to Strings.values[3], the
        // layout is rebuilt so that every entry passes the filter again.
        if (this.filterField.focused && button == 1 && this.filterField.text.equals(Strings.values[3]))
            this.refresh();
        
        // Releases stop here after reaching the text fields, so the buttons, the scroll bar and
        // the entries only see presses.
        if (!buttonState){
            return false;
        }else{
            this.clearButton.handleMouseEvent(mouseX, mouseY - scrollBar.scrollOffset, button, buttonState);
            this.footerLabel.handleMouseEvent(mouseX, mouseY - scrollBar.scrollOffset, button, buttonState);
            this.scrollBar.handleMouseEvent(mouseX, mouseY, button, buttonState);
            
            // A press inside the clear button submits the input field, just as Enter does.
            if(this.clearButton.contains(mouseX, mouseY - scrollBar.scrollOffset)) {
            	submitInput();
            }
            if(this.footerLabel.contains(mouseX, mouseY - scrollBar.scrollOffset)) {
            	// The new state is sent before the local flag flips, so the service receives the
            	// toggled value. Returning here keeps the click from reaching entries.
            	ClientContext.getInstance().connection.sendPacket(new BooleanToggle(!ClientContext.getInstance().enabled));
            	ClientContext.getInstance().enabled = !ClientContext.getInstance().enabled;
            	return false;
            }
            boolean flag = false;    
            
            // Only entries that pass the filter get the press, and the loop stops once one reports
            // it handled, so at most one entry consumes a click.
            for (ButtonWidget entry : this.children) {
                if (this.matchesFilter(entry)){
                    if (flag) {
                        break;
                    }else{
                        flag = entry.handleMouseEvent(mouseX, mouseY - scrollBar.scrollOffset, button, buttonState);
                    }
                }
            }
            return flag;
        }
    }
    
    @Override
    public final void onMouseUp(){
    	
    	this.filterField.onMouseUp();
        this.scrollBar.onMouseUp();
    }
    
    @Override
    public final void onHover(float mouseX, float mouseY, boolean parentFocus){
    	// The deferred removals are applied before any drawing, so removed entries are never drawn
    	// in this frame.
    	if (!this.removedEntries.isEmpty()){
            this.children.removeAll(this.removedEntries);
            ClickGuiScreen.getInstance().filterPanel.refresh();
            this.removedEntries.clear();
        }
    	// While disconnected, only the two status lines are drawn and no entries or fields appear.
    	if(!ClientContext.getInstance().connection.isConnected()) {
    		 ClientContext.getInstance().fontRenderer.drawString(StringConstants.stringTable[282], (float)this.x + this.width / 2.0f, (float)this.y + 10.0f, -1);
             ClientContext.getInstance().activeState.drawString(StringTable3.literals[7], (float)this.x + this.width / 2.0f, (float)this.y + 22.0f, -1);
    	}else {
            GL11.glPushMatrix();
            GL11.glEnable(GL11.GL_SCISSOR_TEST);

            ClickGuiScreen ctx = ClickGuiScreen.getInstance();

            // This runs before the entries are drawn, so they use the offset it leaves for this
            // frame.
            this.scrollBar.scrollDown(mouseX, mouseY, parentFocus);
            
            // Clips the entry drawing to the panel rectangle, passing the GUI scale and origin so
            // the clip region lines up with scaled drawing.
            RenderHelper.setScissor( 
            		(int)this.x, 
            		(int)this.y, 
            		(int)(this.x + this.width), 
            		(int)(this.y + this.height),
            		(int)(ctx.scaleState.divisor * ctx.getScale()), 
            		(int)ctx.originY
            );
            
            // The snapshot lets entry hover code change children without disturbing this loop.
            ImmutableList<ButtonWidget> list = ImmutableList.copyOf(this.children);
            for (ButtonWidget entry : list) {
                if (this.matchesFilter(entry)) {
                    entry.hoverAt(mouseX, mouseY - scrollBar.scrollOffset, parentFocus);
                }
            }
            GL11.glDisable(GL11.GL_SCISSOR_TEST);
            GL11.glPopMatrix();
                // The check uses all children, not only the filtered ones, so the message shows
                // only when there are no entries at all.
                if (list.isEmpty()){
                    ClientContext.getInstance().fontRenderer.drawString(StringConstants2.constantStrings[872], (float)this.x + this.width / 2.0f, (float)this.y + 30.0f, -1);
                }
                
                this.filterField.hoverAt(mouseX, mouseY - scrollBar.scrollOffset, true);
                this.inputField.hoverAt(mouseX, mouseY, true);
                this.clearButton.hoverAt(mouseX, mouseY, true);
                // The footer text is chosen from the current enabled flag, so it changes right
                // after a click toggles that flag.
                this.footerLabel.drawText((ClientContext.getInstance().enabled ? StringConstants2.constantStrings[873] : StringConstants2.constantStrings[874]) + StringConstants2.constantStrings[875], mouseX, mouseY, true);
                this.scrollBar.onHover(mouseX, mouseY, parentFocus);
    	}
    }
    
    @Override
    public final boolean handleDrag(float mouseX, float mouseY, int button, boolean buttonState) {
        // Drags with buttonState false are ignored entirely, and only pressed drags are passed on.
        if (!buttonState) {
            return false;
        }
        boolean flag = false;
        
        this.filterField.handleDrag(mouseX, mouseY - scrollBar.scrollOffset, button, buttonState);
        this.inputField.handleDrag(mouseX, mouseY - scrollBar.scrollOffset, button, buttonState);
        this.clearButton.handleDrag(mouseX, mouseY - scrollBar.scrollOffset, button, buttonState);
        this.scrollBar.handleDrag(mouseX, mouseY, button, buttonState);
        
        // As with presses, only the first matching entry that reports handling the drag consumes
        // it.
        for (ButtonWidget entry2 : this.children) {
            if (this.matchesFilter(entry2)) {
                if (flag) {
                    break;
                }
                flag = entry2.handleDrag(mouseX, mouseY - scrollBar.scrollOffset, button, buttonState);
            }
        }
        return flag;
    }

    @Override
    public final void onKeyTyped(final char charTyped, final int keyCode) {
        super.onKeyTyped(charTyped, keyCode);
        
        this.filterField.onKeyTyped(charTyped, keyCode);
        this.inputField.onKeyTyped(charTyped, keyCode);
        this.footerLabel.onKeyTyped(charTyped, keyCode);
        this.clearButton.onKeyTyped(charTyped, keyCode);
        this.scrollBar.onKeyTyped(charTyped, keyCode);
        
        // 28 is the Enter key code
        if (this.inputField.focused && keyCode == 28) 
        	submitInput();
        
        // The layout is rebuilt after every key so that the visible rows follow the filter text as
        // it is typed.
        this.setBounds(x, y, width, height);
    }

    @Override
    public final void onFocusLost() {
        this.filterField.onFocusLost();
        this.inputField.onFocusLost();
        this.footerLabel.onFocusLost();
        this.clearButton.onFocusLost();
        this.scrollBar.onFocusLost();
    }

    @Override
    public final void onLoad() {
        this.scrollBar.onLoad();
    }

    public final void refresh() {
        this.setBounds(this.x, this.y, this.width, this.height);
    }

    @Override
    public final void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);
        // The scroll bar takes a 4-pixel strip at the right edge for the full height of the panel.
        this.scrollBar.setBounds(x + width - 4.0f, y, 4.0f, height);
        int index = 0;

        for (ButtonWidget entry : this.children) {
            if ((!this.matchesFilter(entry))) continue;
            // Rows are packed by filtered index below a 14-pixel header, so the third matching
            // entry (index 2) sits at y + 14 + 44 = y + 58.
            entry.setBounds(x, y + 14.0f + (float)index * 22, width, 22.0f);
            ++index;
        }
        // The content height counts all children, not just the matching ones, plus a 14-pixel
        // header and 30 pixels for the footer. For example, 5 children give 14 + 110 + 30 = 154,
        // which is raised to the panel height if that is larger.
        float size = 14 + this.children.size() * 22 + 30;
        if (size < height) {
            size = height;
        }
        this.scrollBar.trackLength = size;
        
        this.filterField.setBounds(x, y, width, 13);
        // The bottom widgets are anchored at y + size, below all rows. The input is 35 pixels
        // narrower so the clear button fits beside it, and the footer sits one 13-pixel row above.
        this.inputField.setBounds(x, y + size - 13.0f, width - 35, 13);
        this.clearButton.setBounds(x + width - 35, y + size - 13, 35, 13);
        this.footerLabel.setBounds(x, y + size - 26, width, 13);
    }
    
	 private void submitInput() {	 
	 	 // Empty input is ignored. Otherwise a sound plays, and the text is sent only if it
	 	 // matches the pattern and has at most 16 characters, after which the field is reset. Text
	 	 // that fails either check raises a toast instead.
	 	 if (!this.inputField.text.isEmpty()){
             this.style.soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(Strings.values[105]), (float)1.0));
             String input = this.inputField.text;
             if (input.matches(StringConstants2.constantStrings[876]) && input.length() <= 16) {
                 ClientContext.getInstance().connection.sendPacket(new TextPairPacket(Strings.values[3], this.inputField.text));
                 this.inputField.setText(Strings.values[3]);
             }else {
                 Toast.addPanel(Action2.prefix + StringConstants2.constantStrings[877], StringConstants2.constantStrings[878]);
             }
         }
  	}

    private boolean matchesFilter(ButtonWidget entry) {
        // When the filter text equals Strings.values[3], every entry passes; otherwise this is a
        // case-insensitive prefix match on the owner name without formatting codes.
        return filterField.text.equals(Strings.values[3]) || Action2.stripCodes(entry.owner.name).toLowerCase().startsWith(this.filterField.text.toLowerCase());
    }
}
