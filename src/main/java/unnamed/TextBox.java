/*
 * Implements a single-line editable text box that holds text, a cursor and a moving selection end,
 * handles typed keys, clipboard actions and mouse clicks, and draws itself through a horizontal
 * scroll window. Edits go through writeText and deleteText, which rebuild the string and then
 * place the cursor with moveCursorBy or setCursorPosition. setCursorPosition collapses the
 * selection by calling moveSelection, which also shifts scrollOffset so the moving end stays
 * visible. render and mouseClicked both measure the visible part from scrollOffset, with the same
 * 4-pixel inset when bordered. The cursor blinks only while tick keeps being called.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class TextBox extends DrawUtils {
	public String text = StringTable2.strings[3];
	private int maxLength = 32;
	private FontRenderer font;
	/**
	 * Counts tick calls; render shows the caret while cursorTicks / 6 is even, so it is visible
	 * for 6 ticks and hidden for the next 6.
	 */
	private int cursorTicks;
	private int boxX;
	private int boxY;
	private int boxWidth;
	private int boxHeight;
	/**
	 * Index of the first character shown; render and mouseClicked measure the visible text from
	 * here.
	 */
	private int scrollOffset;
	public boolean focused = false;
	public boolean bordered = true;
	public int cursorPos;
	/**
	 * The moving end of the selection: shift-moves change only this field while cursorPos stays
	 * put, and the selection spans the characters between the two.
	 */
	private int selectionAnchor;
	public boolean hoverTracking = true;
	public boolean editable = true;
	private StyledTextField styledField;
	public int enabledColor = 14737632;
	public int disabledColor = 7368816;
	public boolean visible = true;

	private ExplosionData explosionData;
	private TextField3 listener;

	public final void tick() {
		++this.cursorTicks;
	}

	/**
	 * Replaces the selection with the sanitized string, cut so the result fits maxLength. Example:
	 * text "hello", cursorPos 1, anchor 4, maxLength 32 gives maxAddLen = 32 - 5 + 3 = 30; with
	 * one added char the text becomes "h" + char + "o" and the cursor lands at 1 + 1 = 2, just
	 * after the insert.
	 */
	public final void writeText(String string) {
		String withNewText = StringTable2.strings[3];
		String filtered = FileNameUtil.sanitize(string);
		int selStart = this.cursorPos < this.selectionAnchor ? this.cursorPos
				: this.selectionAnchor;
		int selEnd = this.cursorPos < this.selectionAnchor ? this.selectionAnchor
				: this.cursorPos;
		// Subtracting the negative (selStart - selEnd) adds back the room freed by the replaced
		// selection.
		int maxAddLen = this.maxLength - this.text.length()
				- (selStart - selEnd);
		if (this.text.length() > 0) {
			withNewText = withNewText + this.text.substring(0, selStart);
		}

		int addLen;
		if (maxAddLen < filtered.length()) {
			withNewText = withNewText + filtered.substring(0, maxAddLen);
			addLen = maxAddLen;
		} else {
			withNewText = withNewText + filtered;
			addLen = filtered.length();
		}

		if (this.text.length() > 0 && selEnd < this.text.length()) {
			withNewText = withNewText + this.text.substring(selEnd);
		}

		this.text = withNewText;
		// moveCursorBy adds to selectionAnchor, so this offset lands the cursor at selStart +
		// addLen and collapses the selection.
		this.moveCursorBy(selStart - this.selectionAnchor + addLen);
	}

	/**
	 * Returns true when the key is handled, even if editing is off, and false when unfocused or
	 * for a character FileNameUtil rejects, so callers can pass such keys on.
	 */
	public final boolean keyTyped(char charIn, int keyCodeIn) {
		if (!this.focused) {
			return false;
		} else {
			switch (charIn) {
			// Puts cursorPos at the end and the anchor at 0, which selects the whole text.
			case 1:
				this.moveCursorToEnd();
				this.moveSelection(0);
				return true;
			case 3:
				WidgetScreen.setClipboardString(this.getSelectedText());
				return true;
			case 22:
				if (this.editable) {
					this.writeText(WidgetScreen.getClipboardString());
				}

				return true;
			// Copies the selection, then writes StringTable2.strings[3] in its place when
			// editable.
			case 24:
				WidgetScreen.setClipboardString(this.getSelectedText());
				if (this.editable) {
					this.writeText(StringTable2.strings[3]);
				}

				return true;
			default:
				switch (keyCodeIn) {
				// Deletes one character backward, or back to the previous word start with Ctrl
				// held.
				case 14:
					if (WidgetScreen.isCtrlKeyDown()) {
						if (this.editable) {
							this.deleteWord(-1);
						}
					} else if (this.editable) {
						this.deleteText(-1);
					}

					return true;
				case 199:
					if (WidgetScreen.isShiftKeyDown()) {
						this.moveSelection(0);
					} else {
						this.setCursorPosition(0);
					}

					return true;
				case 203:
					if (WidgetScreen.isShiftKeyDown()) {
						if (WidgetScreen.isCtrlKeyDown()) {
							// The word jump is measured from the anchor, not from cursorPos.
							this.moveSelection(this
									.offsetByWords(-1, this.selectionAnchor, true));
						} else {
							this.moveSelection(this.selectionAnchor - 1);
						}
					} else if (WidgetScreen.isCtrlKeyDown()) {
						this.setCursorPosition(this.cursorWordPos(-1));
					} else {
						this.moveCursorBy(-1);
					}

					return true;
				case 205:
					if (WidgetScreen.isShiftKeyDown()) {
						if (WidgetScreen.isCtrlKeyDown()) {
							this.moveSelection(this.offsetByWords(1, this.selectionAnchor, true));
						} else {
							this.moveSelection(this.selectionAnchor + 1);
						}
					} else if (WidgetScreen.isCtrlKeyDown()) {
						this.setCursorPosition(this.cursorWordPos(1));
					} else {
						this.moveCursorBy(1);
					}

					return true;
				case 207:
					if (WidgetScreen.isShiftKeyDown()) {
						this.moveSelection(this.text.length());
					} else {
						this.moveCursorToEnd();
					}

					return true;
				case 211:
					if (WidgetScreen.isCtrlKeyDown()) {
						if (this.editable) {
							this.deleteWord(1);
						}
					} else if (this.editable) {
						this.deleteText(1);
					}

					return true;
				default:
					if (FileNameUtil.isAllowedChar(charIn)) {
						if (this.editable) {
							this.writeText(Character.toString(charIn));
						}

						return true;
					} else {
						return false;
					}
				}
			}
		}
	}

	private int cursorWordPos(int offs) {
		return this.findWordPos(offs);
	}

	private void moveCursorToEnd() {
		this.setCursorPosition(this.text.length());
	}

	/**
	 * Moves only the selection end, clamped to 0..length, then adjusts scrollOffset so it stays on
	 * screen. Example: scrollOffset 10 with 12 visible chars gives scrollRight 22; offs 25 sets
	 * scrollOffset to 13, while offs 4 sets it to 4.
	 */
	private void moveSelection(int offs) {
		int limit = this.text.length();
		if (offs > limit) {
			offs = limit;
		}

		if (offs < 0) {
			offs = 0;
		}

		this.selectionAnchor = offs;
		if (this.font != null) {
			if (this.scrollOffset > limit) {
				this.scrollOffset = limit;
			}

			int inWidth = this.getInnerWidth();
			String txt = this.font.trimStringToWidth(
					this.text.substring(this.scrollOffset), inWidth);
			int scrollRight = txt.length() + this.scrollOffset;
			// Landing exactly on the first visible character scrolls back by the length
			// trimStringToWidthReverse returns; scrollRight was computed before this, so the
			// checks below leave the new value alone.
			if (offs == this.scrollOffset) {
				this.scrollOffset -= this.font.trimStringToWidthReverse(this.text, inWidth, true).length();
			}

			if (offs > scrollRight) {
				this.scrollOffset += offs - scrollRight;
			} else if (offs <= this.scrollOffset) {
				this.scrollOffset -= this.scrollOffset - offs;
			}

			if (this.scrollOffset < 0) {
				this.scrollOffset = 0;
			}

			if (this.scrollOffset > limit) {
				this.scrollOffset = limit;
			}
		}

	}

	/**
	 * After the swaps x0 >= x1 and y0 >= y1, so the quad corners are in a fixed order; both x
	 * values are clamped to the box's right edge.
	 */
	private void drawSelectionRect(int x0, int y0, int x1, int y1) {
		// a swap
		if (x0 < x1) {
			int tmp = x0;
			x0 = x1;
			x1 = tmp;
		}

		if (y0 < y1) {
			int tmp = y0;
			y0 = y1;
			y1 = tmp;
		}

		// clamp to the right edge of the box
		if (x1 > this.boxX + this.boxWidth) {
			x1 = this.boxX + this.boxWidth;
		}

		if (x0 > this.boxX + this.boxWidth) {
			x0 = this.boxX + this.boxWidth;
		}
		
		QuadBatch tessellator = QuadBatch.INSTANCE;
		GL11.glColor4f(0, 0, 255, 255);
		// GL state 3553 is left enabled and 3058 disabled after this method, whatever they were
		// before.
		GL11.glDisable(3553);
		GL11.glEnable(3058);
		GL11.glLogicOp(5387);
		tessellator.begin(7);
		tessellator.addVertex((double) x0, (double) y1, 0.0D);
		tessellator.addVertex((double) x1, (double) y1, 0.0D);
		tessellator.addVertex((double) x1, (double) y0, 0.0D);
		tessellator.addVertex((double) x0, (double) y0, 0.0D);
		tessellator.finish();
		GL11.glDisable(3058);
		GL11.glEnable(3553);
	}

	public final void setFocused(boolean focused) {
		// Resetting the counter on gaining focus makes the caret appear at once, since 0 / 6 is
		// even.
		if (focused && !this.focused) {
			this.cursorTicks = 0;
		}

		this.focused = focused;
	}

	private int getInnerWidth() {
		// 8 covers the 4-pixel inset on each side that render and mouseClicked apply when
		// bordered.
		return this.bordered ? this.boxWidth - 8 : this.boxWidth;
	}

	private int findWordPos(int offs) {
		return this.offsetByWords(offs, this.cursorPos, true);
	}

	/**
	 * Moves offs across |offsRem| words at char 32 boundaries. Example: text "ab  cd" from 0
	 * forward once: indexOf finds 2, then the spaces are skipped to 4; backward from 4 skips the
	 * spaces to 2, then the word to 0.
	 */
	public final int offsetByWords(int offsRem, int offs, boolean skipSpaces) {
		int offsetted = offs;
		boolean backwards = offsRem < 0;
		int remaining = Math.abs(offsRem);

		for (int i = 0; i < remaining; ++i) {
			int len;
			if (backwards) {
				while (skipSpaces && offsetted > 0 && this.text.charAt(offsetted - 1) == 32)
					--offsetted;

				while (offsetted > 0 && this.text.charAt(offsetted - 1) != 32) 
					--offsetted;
			} else {
				len = this.text.length();
				offsetted = this.text.indexOf(32, offsetted);
				// With no later char 32 the jump ends at the text length.
				if (offsetted == -1) {
					offsetted = len;
				} else {
					while (skipSpaces && offsetted < len && this.text.charAt(offsetted) == 32)
						++offsetted;
				}
			}
		}

		return offsetted;
	}

	/**
	 * Clamps pos to 0..length; moveSelection then puts the anchor on the same index, collapsing
	 * any selection.
	 */
	private void setCursorPosition(int pos) {
		this.cursorPos = pos;
		int len = this.text.length();
		if (this.cursorPos < 0) {
			this.cursorPos = 0;
		}

		if (this.cursorPos > len) {
			this.cursorPos = len;
		}

		this.moveSelection(this.cursorPos);
	}

	public TextBox(FontRenderer fontRendererIn, int x, int y, int widthIn,
			int heightIn) {
		this.font = fontRendererIn;
		this.boxX = x;
		this.boxY = y;
		this.boxWidth = widthIn;
		this.boxHeight = heightIn;
	}

	public final void render() {
		if (this.visible) {
			if (this.bordered) {
				drawRect(this.boxX - 1, this.boxY - 1, this.boxX + this.boxWidth + 1, this.boxY + this.boxHeight + 1, -6250336);
				drawRect(this.boxX, this.boxY, this.boxX + this.boxWidth, this.boxY + this.boxHeight, -16777216);
			}

			int textColor = this.editable ? this.enabledColor : this.disabledColor;
			// Cursor and selection positions relative to the first visible character.
			int cursor = this.cursorPos - this.scrollOffset;
			int selection = this.selectionAnchor - this.scrollOffset;
			String trimText = this.font.trimStringToWidth(this.text.substring(this.scrollOffset), this.getInnerWidth());
			// False when the cursor lies outside the visible part; then the caret is pinned to the
			// box's right edge (cursor > 0) or to the text start.
			boolean cursorInText = cursor >= 0 && cursor <= trimText.length();
			boolean showCursor = this.focused && this.cursorTicks / 6 % 2 == 0 && cursorInText;
			int x = this.bordered ? this.boxX + 4 : this.boxX;
			// Packet2 is centered for 8-pixel glyphs, so a height of 20 gives boxY + 6.
			int textY = this.bordered ? this.boxY + (this.boxHeight - 8) / 2 : this.boxY;
			int txtoff = x;
			if (selection > trimText.length()) {
				selection = trimText.length();
			}

			if (trimText.length() > 0) {
				String front = cursorInText ? trimText.substring(0, cursor)
						: trimText;
				// txtoff takes drawString's return value and is used as the x for the text after
				// the cursor.
				txtoff = this.font.drawString(front, (float) x,
						(float) textY, textColor);
			}

			// true unless the cursor sits at the end of text that still has room to grow
			boolean cursorInMiddle = this.cursorPos < this.text
					.length()
					|| this.text.length() >= this.maxLength;
			int cursorXOff = txtoff;
			if (!cursorInText) {
				cursorXOff = cursor > 0 ? x + this.boxWidth : x;
			} else if (cursorInMiddle) {
				// The thin caret takes one pixel, so the rest of the text is drawn one pixel
				// further left to meet it.
				cursorXOff = txtoff - 1;
				--txtoff;
			}

			if (trimText.length() > 0 && cursorInText
					&& cursor < trimText.length()) {
				this.font.drawString(trimText.substring(cursor),
						(float) txtoff, (float) textY, textColor);
			}

			if (showCursor) {
				if (cursorInMiddle) {
					DrawUtils.drawRect(
									cursorXOff,
									textY - 1,
									cursorXOff + 1,
							textY + 1 + this.font.fontHeight,
							-3092272);
				} else {
					// At the end of text that can still grow, StringTable2.strings[670] is drawn
					// as the caret instead of the thin bar.
					this.font.drawString(StringTable2.strings[670], (float) cursorXOff,
							(float) textY, textColor);
				}
			}

			if (cursor != selection) {
				// The selection end x is the width of the visible text before it, from the text
				// start, less one to match the caret shift.
				int selectionXOffs = x + font.getStringWidth(trimText.substring(0, selection)) - 1;
				this.drawSelectionRect(cursorXOff, textY - 1, selectionXOffs, textY + 1 + this.font.fontHeight);
			}
		}
	}

	/**
	 * With a selection, replaces it like deleteText; otherwise deletes up to the word boundary.
	 * Example: "ab cd" with cursor 5 and off -1 finds 3 and calls deleteText(-2), leaving "ab ".
	 */
	private void deleteWord(int off) {
		if (this.text.length() != 0) {
			if (this.selectionAnchor != this.cursorPos) {
				this.writeText(StringTable2.strings[3]);
			} else {
				this.deleteText(this.cursorWordPos(off) - this.cursorPos);
			}
		}
	}

	public final void setMaxLength(int len) {
		this.maxLength = len;
		// Only the text is cut here; cursorPos and selectionAnchor are not changed.
		if (this.text.length() > len) {
			this.text = this.text.substring(0, len);
		}
	}

	/**
	 * Deletes |off| characters before the cursor (negative) or after it (positive). Example:
	 * "hello", cursor 3, off -1 gives "helo" and cursor 2; a forward delete leaves the cursor
	 * where it was.
	 */
	public final void deleteText(int off) {
		if (this.text.length() != 0) {
			if (this.selectionAnchor != this.cursorPos) {
				this.writeText(StringTable2.strings[3]);
			} else {
				boolean isNegative = off < 0;
				int selStart = isNegative ? this.cursorPos + off
						: this.cursorPos;
				int selEnd = isNegative ? this.cursorPos
						: this.cursorPos + off;
				String fullStr = StringTable2.strings[3];
				if (selStart >= 0) {
					fullStr = this.text.substring(0, selStart);
				}

				if (selEnd < this.text.length()) {
					fullStr = fullStr + this.text.substring(selEnd);
				}

				this.text = fullStr;
				if (isNegative) {
					// The anchor equals cursorPos here, so moveCursorBy(off) steps back by the
					// removed count.
					this.moveCursorBy(off);
				}
			}
		}
	}

	public final void mouseClicked(int x, int y, int btn) {
		boolean hoverWithin = x >= this.boxX && x < this.boxX + this.boxWidth
				&& y >= this.boxY && y < this.boxY + this.boxHeight;
		// With hoverTracking, a click inside the box focuses it and a click outside unfocuses it.
		if (this.hoverTracking) {
			this.setFocused(hoverWithin);
		}

		// Only button 0 places the cursor, at the count of visible characters that fit before the
		// click. Example: scrollOffset 5 and 3 characters fitting in rx gives cursor 8.
		if (this.focused && btn == 0) {
			int rx = x - this.boxX;
			if (this.bordered) {
				rx -= 4;
			}

			String trimmedInWidth = this.font.trimStringToWidth(this.text.substring(this.scrollOffset), this.getInnerWidth());
			this.setCursorPosition(this.font.trimStringToWidth(trimmedInWidth, rx).length() + this.scrollOffset);
		}
	}

	private void moveCursorBy(int dist) {
		this.setCursorPosition(this.selectionAnchor + dist);
	}

	/**
	 * Orders the two ends so substring gets a valid range whichever way the selection was made.
	 */
	private String getSelectedText() {
		int left = this.cursorPos < this.selectionAnchor ? this.cursorPos
				: this.selectionAnchor;
		int right = this.cursorPos < this.selectionAnchor ? this.selectionAnchor
				: this.cursorPos;
		return this.text.substring(left, right);
	}

	public final void setText(String newText) {
		// Packet2 longer than maxLength is cut. The cursor goes to the end, which also clears any
		// selection.
		if (newText.length() > this.maxLength) {
			this.text = newText.substring(0, this.maxLength);
		} else {
			this.text = newText;
		}

		this.moveCursorToEnd();
	}
}
