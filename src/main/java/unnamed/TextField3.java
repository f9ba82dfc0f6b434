/*
 * Single-line text input widget that keeps an editable string, a cursor index, a selection end and
 * a horizontal scroll index, and draws the visible slice with a blinking cursor and a selection
 * highlight. Key and mouse handlers edit through writeText and deleteFromCursor, then move through
 * setCursorPosition, moveCursorBy or adjustScrollOffset. Those clamp against the current text
 * length, so an edit must store the new text before moving the cursor. adjustScrollOffset also
 * shifts scrollOffset so the selection end stays in view. onHover reads all of this shared state
 * to render the field.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class TextField3 extends UiWidget {
  /**
   * writeText, setText and limitTextLength keep its length within maxLength; the field is public,
   * so outside writes bypass that bound.
   */
  public String text = Strings.VALUES[3];
  private int maxLength = 32;
  /**
   * Blink phase: onHover shows the cursor while cursorCounter / 6 is even, so values 0 to 5 show
   * it and 6 to 11 hide it; onFocusLost advances it and setFocused resets it.
   */
  private int cursorCounter;
  public boolean bordered = true;
  public int enabledTextColor = 14737632;
  private int disabledTextColor = 7368816;
  private TrueTypeFontRenderer fontRenderer;
  /**
   * Read only as the last argument of the background drawRect call in onHover.
   */
  private int cachedViewDist;
  private boolean canLoseFocus = true;
  /**
   * When false, onHover draws nothing, not even the text.
   */
  private boolean drawBackground = true;
  public boolean focused;
  private boolean editable = true;
  private int textOffsetX;
  /**
   * Index of the first drawn character; adjustScrollOffset keeps it within 0..text.length().
   */
  private int scrollOffset;
  /**
   * cursorPosition and selectionEnd bound the selection in either order and are equal when nothing
   * is selected; setCursorPosition sets both, adjustScrollOffset only selectionEnd.
   */
  private int cursorPosition;
  private int selectionEnd;
  private CacheClearer textColorSource;
  private String placeholder;
  private Object listener;
  private EntryArray fontHelper;

  // Position after skipping |count| words from the selection end; negative counts move backwards.
  private int findWordPosition(int count) {
      int position = this.selectionEnd;
      boolean backwards = count < 0;
      int steps = Math.abs(count);

      for(int step = 0; step < steps; ++step) {
         if (backwards) {
            // Backwards: skip the spaces left of the position, then the word, landing on a word
            // start; from 4 in "ab  cd" the spaces at 3 and 2 are passed, then b and a, giving 0.
            while(position > 0 && this.text.charAt(position - 1) == ' ') {
               --position;
            }

            for(; position > 0 && this.text.charAt(position - 1) != ' '; --position) {
            }
         } else {
            int length = this.text.length();
            // Forwards: jump to the next space (char code 32) and past its run, landing on the
            // next word start, or on the text end when no space follows; from 0 in "ab  cd" this
            // gives 4.
            position = this.text.indexOf(32, position);
            if (position == -1) {
               position = length;
            } else {
               while(position < length && this.text.charAt(position) == ' ') {
                  ++position;
               }
            }
         }
      }

      return position;
   }

   private void moveCursorToEnd() {
      this.setCursorPosition(this.text.length());
   }

   /**
    * Only text is cut here; cursorPosition and selectionEnd are left as they are.
    */
   public final void limitTextLength(int length) {
      this.maxLength = length;
      if (this.text.length() > length) {
         this.text = this.text.substring(0, length);
      }

   }

   // Replaces the current selection with the filtered input, limited by maxLength.
   private void writeText(String input) {
      String prefix = Strings.VALUES[3];
      // The room check below uses the sanitized string, not the raw input.
      String filtered = FileNameUtil.sanitize(input);
      int start = Math.min(this.cursorPosition, this.selectionEnd);
      int end = Math.max(this.cursorPosition, this.selectionEnd);
      // The selection's width is counted as free room, whichever end selectionEnd is.
      // With maxLength 32, length 30 and a selection from 2 to selectionEnd 5, the room is 32 - 30
      // + 3 = 5.
      int available = this.maxLength - this.text.length() - (start - end);
      if (this.text.length() > 0) {
         // prefix is Strings.VALUES[3] followed by the text before the selection.
         prefix = prefix + this.text.substring(0, start);
      }

      String result;
      int inserted;
      // When the input does not fit, only its first available characters are inserted.
      if (available < filtered.length()) {
         result = prefix + filtered.substring(0, available);
         inserted = available;
      } else {
         result = prefix + filtered;
         inserted = filtered.length();
      }

      // Appends the text after the selection, so the selected part is dropped.
      if (this.text.length() > 0 && end < this.text.length()) {
         result = result + this.text.substring(end);
      }

      this.text = result;
      // Amounts to setCursorPosition(start + inserted), collapsing the selection after the new
      // text; replacing 1..3 of "hello" with "XY" gives "hXYlo" and cursor 3.
      this.moveCursorBy(start - this.selectionEnd + inserted);
   }

   @Override
   public final boolean handleMouseEvent(float mouseX, float mouseY, int button, boolean pressed) {
      // The flag tells whether this widget is the topmost one under the press (releases go to
      // handleDrag). A press that another widget covers unfocuses and reports handled, before any
      // hit test.
      if (!pressed) {
         this.setFocused(false);
         return true;
      }

      if (button == 1 && this.contains(mouseX, mouseY)) {
         // A right-button press inside clears the field through setText, which also moves the
         // cursor to the end.
         this.setText(Strings.VALUES[3]);
      }

      // The hit test includes the left and top edges but not the right and bottom; focus follows
      // it only while canLoseFocus is set.
      boolean inside = mouseX >= this.x && mouseX < this.x + this.width && mouseY >= this.y && mouseY < this.y + this.height;
      if (this.canLoseFocus) {
         this.setFocused(inside);
      }

      if (this.focused && button == 0) {
         float relativeX = mouseX - this.x;
         if (this.bordered) {
            // Matches the 4-pixel left padding that onHover uses for bordered text.
            relativeX -= 4.0F;
         }

         String visible = this.fontRenderer.trimToWidth(this.text.substring(this.scrollOffset), (double)this.getInnerWidth(), false);
         // The cursor index is the number of visible characters that fit left of the click, plus
         // scrollOffset: with scrollOffset 3 and five fitting, it becomes 8, and any selection
         // collapses.
         this.setCursorPosition(this.fontRenderer.trimToWidth(visible, (double)relativeX, false).length() + this.scrollOffset);
      }

      // A press returns false, even when it focused the field.
      return false;
   }

   /**
    * Only fontRenderer, placeholder and cachedViewDist are stored; the fourth argument is not
    * read.
    */
   public TextField3(TrueTypeFontRenderer fontRenderer, String placeholder, int cachedViewDist, int unused) {
      this.fontRenderer = fontRenderer;
      this.placeholder = placeholder;
      this.cachedViewDist = cachedViewDist;
   }

   private void setCursorPosition(int position) {
      this.cursorPosition = position;
      int length = this.text.length();
      // After clamping to 0..length, adjustScrollOffset sets selectionEnd to the same index, so
      // each call here clears the selection.
      if (this.cursorPosition < 0) {
         this.cursorPosition = 0;
      }

      if (this.cursorPosition > length) {
         this.cursorPosition = length;
      }

      this.adjustScrollOffset(this.cursorPosition);
   }

   private float getInnerWidth() {
      // 8 is the 4-pixel padding on both sides of a bordered field.
      return this.bordered ? this.width - 8.0F : this.width;
   }

   @Override
   public final void onFocusLost() {
      ++this.cursorCounter;
   }

   @Override
   public final void onKeyTyped(char typedChar, int keyCode) {
      if (this.focused) {
         // Control characters are matched on typedChar first; all other input falls through to
         // keyCode.
         switch(typedChar) {
         case 1:
            // Ctrl+A: select all
            this.moveCursorToEnd();
            // The cursor stays at the end while selectionEnd goes to 0, so the whole text is
            // selected.
            this.adjustScrollOffset(0);
            break;
         case 3:
            // Ctrl+C: copy
            WidgetScreen.setClipboardString(this.getSelectedText());
            break;
         case 22:
            // Ctrl+V: paste
            if (this.editable) {
               this.writeText(WidgetScreen.getClipboardString());
            }
            break;
         case 24:
            // Ctrl+X: cut
            WidgetScreen.setClipboardString(this.getSelectedText());
            if (this.editable) {
               this.writeText(Strings.VALUES[3]);
            }
            break;
         default:
            switch(keyCode) {
            // With Ctrl this removes back to the previous word start; otherwise one character
            // before the cursor, or the selection. Both need editable.
            case 14:
               if (WidgetScreen.isCtrlKeyDown()) {
                  if (this.editable) {
                     this.deleteWords(-1);
                  }
               } else if (this.editable) {
                  this.deleteFromCursor(-1);
               }
               break;
            case 199:
               // With Shift these branches move only selectionEnd, growing the selection from a
               // fixed cursorPosition; without Shift they collapse it through setCursorPosition.
               if (WidgetScreen.isShiftKeyDown()) {
                  this.adjustScrollOffset(0);
               } else {
                  this.setCursorPosition(0);
               }
               break;
            case 203:
               if (WidgetScreen.isShiftKeyDown()) {
                  if (WidgetScreen.isCtrlKeyDown()) {
                     this.adjustScrollOffset(this.findWordPosition(-1));
                  } else {
                     // Single steps are relative to selectionEnd; adjustScrollOffset clamps -1 or
                     // length + 1 back into range.
                     this.adjustScrollOffset(this.selectionEnd - 1);
                  }
               } else if (WidgetScreen.isCtrlKeyDown()) {
                  this.setCursorPosition(this.getNthWordFromCursor(-1));
               } else {
                  this.moveCursorBy(-1);
               }
               break;
            case 205:
               if (WidgetScreen.isShiftKeyDown()) {
                  if (WidgetScreen.isCtrlKeyDown()) {
                     this.adjustScrollOffset(this.findWordPosition(1));
                  } else {
                     this.adjustScrollOffset(this.selectionEnd + 1);
                  }
               } else if (WidgetScreen.isCtrlKeyDown()) {
                  this.setCursorPosition(this.getNthWordFromCursor(1));
               } else {
                  this.moveCursorBy(1);
               }
               break;
            case 207:
               if (WidgetScreen.isShiftKeyDown()) {
                  this.adjustScrollOffset(this.text.length());
               } else {
                  this.moveCursorToEnd();
               }
               break;
            case 211:
               if (WidgetScreen.isCtrlKeyDown()) {
                  if (this.editable) {
                     this.deleteWords(1);
                  }
               } else if (this.editable) {
                  this.deleteFromCursor(1);
               }
               break;
            default:
               // Any other key inserts the typed character if FileNameUtil.isAllowedChar accepts
               // it and the field is editable.
               if (FileNameUtil.isAllowedChar(typedChar) && this.editable) {
                  this.writeText(Character.toString(typedChar));
               }
            }
         }
      }

   }

   private int getNthWordFromCursor(int count) {
      return this.findWordPosition(count);
   }

   public final void setText(String value) {
      // Packet2 longer than maxLength is cut. The cursor then goes to the end.
      this.text = value.length() > this.maxLength ? value.substring(0, this.maxLength) : value;
      this.moveCursorToEnd();
   }

   private String getSelectedText() {
      // min and max make the result independent of the cursor's side; equal ends give an empty
      // substring.
      int start = Math.min(this.cursorPosition, this.selectionEnd);
      int end = Math.max(this.cursorPosition, this.selectionEnd);
      return this.text.substring(start, end);
   }

   public final void setFocused(boolean focused) {
      // The counter resets only on a change from unfocused to focused, so the cursor shows at
      // once; repeated true calls keep the phase.
      if (focused && !this.focused) {
         this.cursorCounter = 0;
      }

      this.focused = focused;
   }

   // Sets the selection end and scrolls so that it stays inside the visible area.
   private void adjustScrollOffset(int position) {
      int length = this.text.length();
      if (position > length) {
         position = length;
      }

      if (position < 0) {
         position = 0;
      }

      this.selectionEnd = position;
      // Without a renderer only selectionEnd changes, since scrolling needs text widths.
      if (this.fontRenderer != null) {
         if (this.scrollOffset > length) {
            this.scrollOffset = length;
         }

         float innerWidth = this.getInnerWidth();
         String visible = this.fontRenderer.trimToWidth(this.text.substring(this.scrollOffset), (double)innerWidth, false);
         int visibleEnd = visible.length() + this.scrollOffset;
         if (position == this.scrollOffset) {
            // At exactly the left edge, scroll back by the length of trimToWidth(text, innerWidth,
            // true): with scrollOffset 10 and that length 8, the offset becomes 2 and the checks
            // below keep it.
            this.scrollOffset -= this.fontRenderer.trimToWidth(this.text, innerWidth, true).length();
         }

         // Past the visible end, scroll right just enough (offset 10, visibleEnd 20, position 23
         // gives 13); at or before the left edge, the offset becomes the position.
         if (position > visibleEnd) {
            this.scrollOffset += position - visibleEnd;
         } else if (position <= this.scrollOffset) {
            this.scrollOffset -= this.scrollOffset - position;
         }

         if (this.scrollOffset < 0) {
            this.scrollOffset = 0;
         }

         if (this.scrollOffset > length) {
            this.scrollOffset = length;
         }

      }
   }

   private void deleteFromCursor(int count) {
      if (this.text.length() != 0) {
         // A non-empty selection is replaced with Strings.VALUES[3] through writeText instead of
         // removing count characters.
         if (this.selectionEnd != this.cursorPosition) {
            this.writeText(Strings.VALUES[3]);
         } else {
            boolean backwards = count < 0;
            // A negative count removes characters before the cursor, a positive one after it:
            // "abcd" with cursor 3 and -1 gives start 2, end 3, text "abd" and cursor 2; forward
            // deletion leaves the cursor in place.
            int start = backwards ? count + this.cursorPosition : this.cursorPosition;
            int end = backwards ? this.cursorPosition : this.cursorPosition + count;
            String result = Strings.VALUES[3];
            if (start >= 0) {
               result = this.text.substring(0, start);
            }

            // An end at or past the text length keeps no tail.
            if (end < this.text.length()) {
               result = result + this.text.substring(end);
            }

            this.text = result;
            if (backwards) {
               this.moveCursorBy(count);
            }
         }
      }

   }

   private void moveCursorBy(int amount) {
      // Counts from selectionEnd, not cursorPosition, and collapses the selection through
      // setCursorPosition.
      this.setCursorPosition(this.selectionEnd + amount);
   }

   private void deleteWords(int count) {
      if (this.text.length() != 0) {
         if (this.selectionEnd != this.cursorPosition) {
            this.writeText(Strings.VALUES[3]);
         } else {
            // The distance from the cursor to the found word start: in "ab  cd" with cursor 4 and
            // -1 the target is 0, so four characters are removed, leaving "cd" with cursor 0.
            this.deleteFromCursor(this.getNthWordFromCursor(count) - this.cursorPosition);
         }
      }

   }

   @Override
   public final void onHover(float mouseX, float mouseY, boolean hovered) {
      if (this.drawBackground) {
         if (this.bordered) {
            DrawUtils.drawRect(this.x, this.y, this.x + this.width, this.y + this.height, this.cachedViewDist);
         }

         int color = this.editable ? this.enabledTextColor : this.disabledTextColor;
         // Cursor and selection indices become relative to the visible slice starting at
         // scrollOffset.
         int cursorIndex = this.cursorPosition - this.scrollOffset;
         int selectionIndex = this.selectionEnd - this.scrollOffset;
         String visible = this.fontRenderer.trimToWidth(this.text.substring(this.scrollOffset), (double)this.getInnerWidth(), false);
         boolean cursorVisible = cursorIndex >= 0 && cursorIndex <= visible.length();
         boolean blink = this.focused && this.cursorCounter / 6 % 2 == 0 && cursorVisible;
         float textX = this.bordered ? this.x + 4.0F : this.x;
         // Bordered text sits 4 pixels in and is centred for an 8-pixel line.
         float textY = this.bordered ? this.y + (this.height - 8.0F) / 2.0F : this.y;
         float drawX = textX;
         // selectionEnd may lie beyond the slice, so the highlight end is clamped to the slice
         // length.
         if (selectionIndex > visible.length()) {
            selectionIndex = visible.length();
         }

         if (visible.length() > 0) {
            String beforeCursor = cursorVisible ? visible.substring(0, cursorIndex) : visible;
            // drawString returns the x after the drawn part, and the cursor and the remaining text
            // start there.
            drawX = this.fontRenderer.drawString(beforeCursor, (double)textX, (double)textY, color);
         } else if (!this.focused) {
            // The placeholder appears only when the visible slice is empty and the field is
            // unfocused.
            this.fontRenderer.drawString(this.placeholder, (double)textX, (double)textY, color);
         }

         // A bar cursor is drawn when not at the end or when the field is full; otherwise the underscore string.
         boolean insertMode = this.cursorPosition < this.text.length() || this.text.length() >= this.maxLength;
         float cursorX = drawX;
         if (!cursorVisible) {
            // A cursor outside the slice is pinned to x + width when it lies past the slice, else
            // to the text start.
            cursorX = cursorIndex > 0 ? textX + this.width : textX;
         } else if (insertMode) {
            cursorX = drawX - 1.0F;
            // In bar mode the bar and the text after the cursor move one pixel left.
            drawX -= 1.0F;
         }

         if (visible.length() > 0 && cursorVisible && cursorIndex < visible.length()) {
            // The text after the cursor is a second pass from drawX, so both parts meet at the
            // cursor.
            this.fontRenderer.drawString(visible.substring(cursorIndex), (double)drawX, (double)textY, color);
         }

         if (blink) {
            if (insertMode) {
               // A one-pixel-wide bar from one pixel above the text to one pixel below the font
               // height.
               DrawUtils.drawRect(cursorX, textY - 1.0F, cursorX + 1.0F, textY + 1.0F + this.fontRenderer.getHeight(), -3092272);
            } else {
               // Otherwise the string Strings.VALUES[670] is drawn at the cursor position.
               this.fontRenderer.drawString(Strings.VALUES[670], (double)cursorX, (double)textY, color);
            }
         }

         if (selectionIndex != cursorIndex) {
            // The highlight spans from one pixel left of the selection end to the cursor x, and
            // after the swaps from textY + 1 down to textY + height + 3.
            float selectionX = textX + this.fontRenderer.getStringWidth(visible.substring(0, selectionIndex));
            float y1 = textY + 1.0F + this.fontRenderer.getHeight() + 2.0F;
            float x1 = selectionX - 1.0F;
            float y2 = textY - 1.0F + 2.0F;
            float x2 = cursorX;
            if (x2 < x1) {
               float swap = x2;
               x2 = x1;
               x1 = swap;
            }

            if (y2 < y1) {
               float swap = y2;
               y2 = y1;
               y1 = swap;
            }

            // Both x ends are capped at the right edge of the widget.
            if (x1 > this.x + this.width) {
               x1 = this.x + this.width;
            }

            if (x2 > this.x + this.width) {
               x2 = this.x + this.width;
            }

            // Selection highlight drawn with an inverting logic op over the text.
            QuadBatch tessellator = QuadBatch.INSTANCE;
            GL11.glColor4f(0.0F, 0.0F, 255.0F, 255.0F);
            // Both capabilities switched here are switched back after finish().
            GL11.glDisable(3553);
            GL11.glEnable(3058);
            GL11.glLogicOp(5387);
            tessellator.begin(7);
            // The four corners, taken in order around the rectangle, form one quad.
            tessellator.addVertex(x2, y1, 0.0D);
            tessellator.addVertex(x1, y1, 0.0D);
            tessellator.addVertex(x1, y2, 0.0D);
            tessellator.addVertex(x2, y2, 0.0D);
            tessellator.finish();
            GL11.glDisable(3058);
            GL11.glEnable(3553);
         }
      }
   }
}
