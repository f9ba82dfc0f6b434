/*
 * Shows a book item so the player can read it or, when editing is allowed, change it. Pages come
 * from the item's tag into a ListTag field. Buttons and keys move between pages, and typed text
 * goes through appendText and setPageContent, which set the dirty flag. A signing mode sends
 * keystrokes to a title string instead. sendBook writes the pages back into the item stack and
 * sends the stack in a custom payload packet. initGui must run before updateButtons, because it
 * creates the button fields that updateButtons reads.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public final class BookEditScreen extends WidgetScreen {
	private static ResourceLocation bookTexture = new ResourceLocation(StringTable5.strings[698]);
	private static Logger logger = LogManager.getLogger();
	private int pageOffset;
	private ItemStack netHandler;
	private AbstractCombatEntity player;
	private int pageCount = 1;
	private String pageText;
	private ListTag bookPages;
	private int currentPage;
	private int ticks;
	private boolean signing;
	private int hasPageText;
	private EntityTypeRegistry registry;
	private ToggleButton5 nextPageButton;
	private ToggleButton5 prevPageButton;
	private ButtonWidget2 doneButton;
	private ButtonWidget2 signButton;
	private ButtonWidget2 cancelButton;
	private ButtonWidget2 finalizeButton;
	private boolean editable;
	/**
	 * Set by any page or title change; sendBook sends nothing while it is false, so closing an
	 * unchanged book sends no packet.
	 */
	private boolean dirty = false;

	@Override
	public final void onComponentSelected(ButtonWidget2 button) {
		// Clicks on disabled buttons are ignored, including the updateButtons refresh at the end.
		if (button.enabled) {
			if (button.buttonId == 0) {
				minecraft.displayScreen((WidgetScreen)null);
				// Id 0 closes the screen, then sends the pages unsigned; the packet is only sent
				// if sendBook's editable and dirty checks pass.
				sendBook(false);
			} else if (button.buttonId == 3 && this.editable) {
				this.signing = true;
			} else if (button.buttonId == 1) {
				// Id 1 moves forward; on the last page of an editable book it appends an empty
				// page first, up to 50 pages.
				if (this.currentPage < this.pageCount - 1) {
					++this.currentPage;
				} else if (this.editable) {
					BookEditScreen self = this;
					if (bookPages != null && self.bookPages.size() < 50) {
						self.bookPages.addTag(new StringTag2(StringTable2.strings[3]));
						++self.pageCount;
						self.dirty = true;
					}

					// At the 50-page cap no page is added, so pageCount is unchanged and this
					// check leaves the reader on the last page.
					if (this.currentPage < this.pageCount - 1) {
						++this.currentPage;
					}
				}
			} else if (button.buttonId == 2) {
				if (currentPage > 0) {
					--this.currentPage;
				}
			} else if (button.buttonId == 5 && this.signing) {
				this.sendBook(true);
				this.minecraft.displayScreen((WidgetScreen)null);
			} else if (button.buttonId == 4 && this.signing) {
				this.signing = false;
			}

			this.updateButtons();
		}

	}

	@Override
	public final void onGuiClosed() {
		Keyboard.enableRepeatEvents(false);
	}

	private void updateButtons() {
		BookEditScreen self = this;
		// The next button also shows on the last page when the book is editable, because pressing
		// it there adds a page.
		self.nextPageButton.visible = !self.signing && (self.currentPage < self.pageCount - 1 || self.editable);
		self.prevPageButton.visible = !self.signing && self.currentPage > 0;
		self.doneButton.visible = !self.editable || !self.signing;
		// The sign, finalize and cancel buttons exist only when initGui ran with editing allowed,
		// so they are touched only then.
		if (self.editable) {
			self.signButton.visible = !self.signing;
			self.finalizeButton.visible = self.signing;
			self.cancelButton.visible = self.signing;
			// The button with id 5, which sends the signed book, is enabled only once the title
			// has a non-blank character.
			self.cancelButton.enabled = self.pageText.trim().length() > 0;
		}

	}

	private void setPageContent(String string) {
		// Invalid indexes and a null page list are ignored without setting the dirty flag.
		if (bookPages != null && currentPage >= 0 && currentPage < bookPages.size()) {
			ListTag pages = bookPages;
			int page = currentPage;
			Packet6 tag = new StringTag2(string);

			int i = page;
			ListTag self = pages;
			if (i >= 0 && i < self.tags.size()) {
				// a list tag only holds elements of a single type
				if (self.elementTypeId == 0) {
					// Element type 0 marks a list with no type yet, so the list adopts the new
					// tag's type.
					self.elementTypeId = tag.getId();
					self.tags.set(i, tag);
				} else if (self.elementTypeId != tag.getId()) {
					System.err.println(StringTable.strings[152]);
				} else {
					self.tags.set(i, tag);
				}
			} else {
				// This branch cannot run, since the outer check has already bounded the index
				// against the list size.
				System.err.println(StringTable.strings[153]);
			}

			this.dirty = true;
		}
	}

	public BookEditScreen(AbstractCombatEntity playerEntity, ItemStack itemStack, boolean isEditingAllowed) {
		pageText = StringTable2.strings[3];
		player = playerEntity;
		netHandler = itemStack;
		editable = isEditingAllowed;
		if (itemStack.hasTagCompound()) {
			// Pages are read as a list of element type 8. The page count is at least 1, so an
			// empty list still shows page 1 of 1.
			bookPages = itemStack.tagCompound.getList(StringTable2.strings[292], 8);
			if (bookPages != null) {
				bookPages = (ListTag)bookPages.copy();
				pageCount = bookPages.size();
				if (pageCount <= 0) {
					pageCount = 1;
				}
			}
		}

		// A read-only book with no pages keeps a null list; drawing then shows empty content, and
		// the paging logic sees one page.
		if (bookPages == null && isEditingAllowed) {
			bookPages = new ListTag();
			bookPages.addTag(new StringTag2(StringTable2.strings[3]));
			pageCount = 1;
		}

	}

	@Override
	public final void initGui() {
		components.clear();
		Keyboard.enableRepeatEvents(true);
		if (editable) {
			components.add(this.signButton = new ButtonWidget2(3, screenWidth / 2 - 100, 196, 98, 20, TaskHub.format(StringTable5.strings[688])));
			components.add(this.doneButton = new ButtonWidget2(0, screenWidth / 2 + 2, 196, 98, 20, TaskHub.format(StringTable2.strings[743])));
			components.add(this.cancelButton = new ButtonWidget2(5, screenWidth / 2 - 100, 196, 98, 20, TaskHub.format(StringTable5.strings[689])));
			components.add(this.finalizeButton = new ButtonWidget2(4, screenWidth / 2 + 2, 196, 98, 20, TaskHub.format(StringTable2.strings[211])));
		} else {
			components.add(this.doneButton = new ButtonWidget2(0, screenWidth / 2 - 100, 196, 200, 20, TaskHub.format(StringTable2.strings[743])));
		}

		// The book texture is 192 pixels wide and centred, so the page arrows sit at fixed offsets
		// from its left edge.
		final int left = (screenWidth - 192) / 2;
		components.add(this.nextPageButton = new ToggleButton5(1, left + 120, 156, true));
		components.add(this.prevPageButton = new ToggleButton5(2, left + 38, 156, false));
		updateButtons();
	}

	@Override
	public final void update() {
		super.update();
		++this.ticks;
	}

	@Override
	public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		DisplayWindow mc = minecraft;
		mc.renderer2.bindTexture(bookTexture);

		int left = (screenWidth - 192) / 2;
		float quadLeft = left;
		// The book background is a 192 by 192 region of the texture, drawn 2 pixels below the top
		// of the screen.
		drawTexturedQuad(quadLeft, 2.0F, 0.0F, 0.0F, 192, 192);
		if (signing) {
			String title = pageText;
			if (editable) {
				// blinking cursor
				if (ticks / 6 % 2 == 0) {
					title = title + StringTable2.strings[3] + Action2.cursorOn + StringTable2.strings[670];
				} else {
					title = title + StringTable2.strings[3] + Action2.cursorOff + StringTable2.strings[670];
				}
			}

			String header = TaskHub.format(StringTable5.strings[694]);
			int headerWidth = fontRenderer.getStringWidth(header);
			// Packet2 is centred in a 116-pixel column starting 36 pixels into the book. For example,
			// a 50-pixel string starts at left + 69.
			fontRenderer.drawStringPlain(header, left + 36 + (116 - headerWidth) / 2, 34, 0);
			int titleWidth = fontRenderer.getStringWidth(title);
			fontRenderer.drawStringPlain(title, left + 36 + (116 - titleWidth) / 2, 50, 0);
			String byline = TaskHub.format(StringTable5.strings[695], player.getName());
			int bylineWidth = fontRenderer.getStringWidth(byline);
			fontRenderer.drawStringPlain(Action2.bylineColor + byline, left + 36 + (116 - bylineWidth) / 2, 60, 0);
			String notice = TaskHub.format(StringTable5.strings[696]);
			fontRenderer.drawStringAt(notice, left + 36, 82, 116, 0);
		} else {
			String pageIndicator = TaskHub.format(StringTable5.strings[697], currentPage + 1, pageCount);
			String content = StringTable2.strings[3];
			if (bookPages != null && currentPage >= 0 && currentPage < bookPages.size()) {
				content = bookPages.getString(currentPage);
			}

			if (editable) {
				// When the font's bidi flag is set, the cursor marker is left out and only the
				// closing suffix is appended.
				if (fontRenderer.getBidiFlag()) {
					content = content + StringTable2.strings[670];
				} else if (ticks / 6 % 2 == 0) {
					content = content + StringTable2.strings[3] + Action2.cursorOn + StringTable2.strings[670];
				} else {
					content = content + StringTable2.strings[3] + Action2.cursorOff + StringTable2.strings[670];
				}
			}

			int indicatorWidth = fontRenderer.getStringWidth(pageIndicator);
			// The indicator is right-aligned to end 44 pixels before the book's right edge; a
			// 30-pixel string starts at left + 118.
			fontRenderer.drawStringPlain(pageIndicator, left - indicatorWidth + 192 - 44, 18, 0);
			// Page text wraps within 116 pixels, starting 36 pixels into the book.
			fontRenderer.drawStringAt(content, left + 36, 34, 116, 0);
		}

		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	@Override
	public final void keyTyped(char typedChar, int keyCode) {
		super.keyTyped(typedChar, keyCode);
		if (editable) {
			BookEditScreen self = this;
			if (self.signing) {
				switch(keyCode) {
				// LWJGL key 14 is backspace; it removes the last title character.
				case 14:
					if (!self.pageText.isEmpty()) {
						self.pageText = self.pageText.substring(0, self.pageText.length() - 1);
						self.updateButtons();
					}

					return;
				// Keys 28 and 156 are the two Enter keys; they sign and close only when the title
				// is not empty.
				case 28:
				case 156:
					if (!self.pageText.isEmpty()) {
						self.sendBook(true);
						self.minecraft.displayScreen((WidgetScreen)null);
					}

					return;
				default:
					// Titles are capped at 16 characters, and only characters that FileNameUtil
					// accepts are added.
					if (self.pageText.length() < 16 && FileNameUtil.isAllowedChar(typedChar)) {
						self.pageText = self.pageText + typedChar;
						self.updateButtons();
						self.dirty = true;
					}

					return;
				}
			} else {
				// The paste character is matched on typedChar first; every other character falls
				// through to the key code switch.
				switch(typedChar) {
				default:
					switch(keyCode) {
					case 14:
						String current = self.getCurrentPageText();
						if (current.length() > 0) {
							// Backspace on an empty page does nothing; otherwise it shortens the
							// page by one character through setPageContent.
							self.setPageContent(current.substring(0, current.length() - 1));
						}

						return;
					case 28:
					case 156:
						// Enter appends a fixed string through appendText, so it passes the same
						// height and length limits as typed text.
						self.appendText(StringTable2.strings[106]);
						return;
					default:
						if (FileNameUtil.isAllowedChar(typedChar)) {
							self.appendText(Character.toString(typedChar));
						}

						return;
					}
				case '\u0016':
					// Ctrl+V pastes the clipboard
					self.appendText(getClipboardString());
					return;
				}
			}
		}
	}

	public static ResourceLocation getBookTexture() {
		return bookTexture;
	}

	private String getCurrentPageText() {
		// Falls back to the empty string used elsewhere when there is no list or the index is
		// outside it.
		return bookPages != null && currentPage >= 0 && currentPage < bookPages.size() ? bookPages.getString(currentPage) : StringTable2.strings[3];
	}

	private void sendBook(boolean sign) {
		if (editable && dirty && bookPages != null) {
			// drop trailing empty pages
			while (bookPages.size() > 1 && bookPages.getString(bookPages.size() - 1).length() == 0) {
				bookPages.removeTag(bookPages.size() - 1);
			}

			if (netHandler.hasTagCompound()) {
				netHandler.tagCompound.put(StringTable2.strings[292], bookPages);
			} else {
				netHandler.setTag(StringTable2.strings[292], bookPages);
			}

			String channel = StringTable5.strings[690];
			// Signing switches to another channel, stores the player's name and the trimmed title,
			// and changes the stack's item before it is written.
			if (sign) {
				channel = StringTable5.strings[691];
				netHandler.setTag(StringTable5.strings[692], new StringTag2(player.getName()));
				netHandler.setTag(ClientStrings.stringTable[991], new StringTag2(pageText.trim()));
				netHandler.item = DropTypes.projectile;
			}

			// The stack is written into a fresh buffer; failures are logged, not thrown, and the
			// finally block releases the buffer on both paths.
			ByteBuf buffer = Unpooled.buffer();

			try {
				new PacketByteBuf(buffer).writeItemStack(netHandler);
				minecraft.getActiveState().sendPacket(new CustomPayloadPacket(channel, buffer));
			} catch (Exception e) {
				logger.error(StringTable5.strings[693], e);
			} finally {
				buffer.release();
			}

		}
	}

	private void appendText(String addition) {
		String current = getCurrentPageText();
		String updated = current + addition;
		int height = fontRenderer.getWrappedHeight(updated + StringTable2.strings[3] + Action2.cursorOn + StringTable2.strings[670], 118);
		// The candidate text is measured with the cursor marker appended, so the page still fits
		// once the cursor is drawn. Packet2 that is too tall, or 256 characters or longer, is dropped
		// whole rather than cut.
		if (height <= 118 && updated.length() < 256) {
			this.setPageContent(updated);
		}

	}
}
