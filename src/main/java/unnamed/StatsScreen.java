/*
 * Statistics screen: initGui sends a stats request, and the first apply builds four lists and a
 * row of five buttons. drawScreen shows loading text while firstInit is true, then renders the
 * selected list and the title. Button ids 0 to 4 either return to the parent screen or swap the
 * active list. Any other id goes to that list. Static helpers give other classes in the package
 * the font, the depth tracker and the 18x18 icon drawing.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Shows a loading message until apply() has built the widgets once, then switches between four
 * slot lists with a row of buttons.
 */
public class StatsScreen extends WidgetScreen implements NameTable {
	/**
	 * Set by the constructor and handed out only through getStatSource.
	 */
	private DepthTracker depthTracker;
	private String titleText = LocaleStrings.strings[764];
	private WidgetScreen parentScreen;
	private RecipeOutputWidget recipeOutput;
	private ItemListWidget itemList;
	/**
	 * True until apply first runs. It gates the loading text, pausing and widget building, so the
	 * widgets are built at most once.
	 */
	private boolean firstInit = true;
	private StreamFormatter streamFormatter;
	/**
	 * Null until apply runs, then whichever of the four list fields was chosen last.
	 */
	private ScrollableSlotList slotList;
    /**
     * Shared by every instance and used only by drawItemStack.
     */
    private static EntityItemRenderer entityItemRenderer = new EntityItemRenderer();
	private MobStatsList entryList;
	private ProtocolState protocolState;
	private ContainerSlotPanel slotPanel;

	@Override
	public final void onComponentSelected(ButtonWidget2 button) {
		// Buttons for empty lists are disabled in apply(), so clicks on them never switch to an
		// empty list.
		if (button.enabled) {
			if (button.buttonId == 0) {
				minecraft.displayScreen(parentScreen);
			} else if (button.buttonId == 1) {
				slotList = itemList;
			} else if (button.buttonId == 3) {
				slotList = slotPanel;
			} else if (button.buttonId == 2) {
				slotList = recipeOutput;
			} else if (button.buttonId == 4) {
				slotList = entryList;
			} else {
				// Ids other than 0 to 4 are forwarded to the active list, so apply must have run
				// first.
				slotList.handleButton(button);
			}
		}
	}

	public StatsScreen(WidgetScreen screen, DepthTracker tracker) {
		parentScreen = screen;
		depthTracker = tracker;
	}

	@Override
	public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
	    if (firstInit) {
		drawBackground();
		drawCenteredString(fontRenderer, TaskHub.format(StringTable5.strings[665]), screenWidth/2, screenHeight/2, 0xffffff);
		// The splash text changes every 150 ms, for example 3000 ms with 4 texts gives 3000/150 =
		// 20, and 20 % 4 = 0. An empty labels array makes the modulo throw.
		drawCenteredString(fontRenderer, labels[(int)(DisplayWindow.getSystemTimeMillis()/150L%(long)labels.length)], screenWidth/2, screenHeight/2 + fontRenderer.fontHeight*2, 0xffffff);
		return;
	}
		// slotList is only set once apply() has run, and firstInit returns before this line
		// until then.
		slotList.render(mouseX, mouseY);
		// The title is drawn after the list and before super.drawScreen.
		drawCenteredString(fontRenderer, titleText, screenWidth/2, 20, 0xffffff);
		super.drawScreen(mouseX, mouseY, partialTicks);
	}
	@Override
	public final boolean pausesGame() {
		// The game is paused only once the loading message is gone.
		if(!firstInit) {
			return true;
		}
		return false;
	}

	/**
	 * Draws an 18x18 quad at (x, y) from the options texture at (u, v). 0.0078125 is 1/128, so u =
	 * 18 maps to 0.140625.
	 */
	private void drawTexturedRect(int x, int y, int u, int v) {
		GL11.glColor4f(1f, 1f, 1f, 1f);
		minecraft.textureManager.bindTexture(optionsTexture);
		QuadBatch tessellator = QuadBatch.INSTANCE;
		tessellator.begin(7);
		// texture coordinates are scaled for a 128x128 texture
		tessellator.addVertexWithTexture(x, y + 18, zLevel, u * 0.0078125f, (v + 18) * 0.0078125f);
		tessellator.addVertexWithTexture(x + 18, y + 18, zLevel, (u + 18) * 0.0078125f, (v + 18) * 0.0078125f);
		tessellator.addVertexWithTexture(x + 18, y, zLevel, (u + 18) * 0.0078125f, v * 0.0078125f);
		tessellator.addVertexWithTexture(x, y, zLevel, u * 0.0078125f, v * 0.0078125f);
		tessellator.finish();
	}
	/**
	 * Draws the frame one pixel in from (x, y) and a one-count ItemStack with data 0 two pixels
	 * in, so the item sits one pixel inside the frame. Lighting and capability 32826 are switched
	 * on only around the item draw.
	 */
	public static void drawItemStack(StatsScreen screen, int x, int y, Item item) {
		Item itemRef = item;
		int baseY = y;
		int baseX = x;
		StatsScreen screen1 = screen;
		int posY = baseY + 1;
		int posX = baseX + 1;
		StatsScreen screen2 = screen;
		screen.drawTexturedRect(posX, posY, 0, 0);
		GL11.glEnable(32826);
		Lighting.setupLightingView();
		DisplayWindow displayWindow = screen1.minecraft;
		entityItemRenderer.drawItemStackOverlay(displayWindow.textureManager, new ItemStack(itemRef, 1, 0), baseX + 2, baseY + 2);
		Lighting.disableLighting();
		GL11.glDisable(32826);
	}

	@Override
	public final void apply() {
		// Later calls skip this block, so the lists and buttons are never added twice.
		if (firstInit) {
			itemList = new ItemListWidget(this);
			itemList.setButtonIds(1, 1);
			slotPanel = new ContainerSlotPanel(this);
			slotPanel.setButtonIds(1, 1);
			recipeOutput = new RecipeOutputWidget(this);
			recipeOutput.setButtonIds(1, 1);
			entryList = new MobStatsList(this);
			entryList.setButtonIds(1, 1);
			// The item list is shown first, and its button is never disabled, even when the list
			// is empty.
			slotList = itemList;
			StatsScreen screen = this;

			// Button 0 is 150 wide, right of center on the bottom row. Buttons 1 to 4 are 80 wide
			// each and span from center-160 to center+160 on the row above.
			screen.components.add(new Button2(0, screen.screenWidth/2 + 4, screen.screenHeight - 28, 150, 20, TaskHub.format(Strings.strings[743])));
			screen.components.add(new Button2(1, screen.screenWidth/2 - 160, screen.screenHeight - 52, 80, 20, TaskHub.format(LocaleStrings.strings[766])));
			Button2 button;
			screen.components.add(button = new Button2(2, screen.screenWidth/2 - 80, screen.screenHeight - 52, 80, 20, TaskHub.format(LocaleStrings.strings[767])));
			Button2 button1;
			screen.components.add(button1 = new Button2(3, screen.screenWidth/2, screen.screenHeight - 52, 80, 20, TaskHub.format(LocaleStrings.strings[768])));
			Button2 button2;
			screen.components.add(button2 = new Button2(4, screen.screenWidth/2 + 80, screen.screenHeight - 52, 80, 20, TaskHub.format(LocaleStrings.strings[769])));
			// button has id 2 and shows recipeOutput, button1 has id 3 and shows slotPanel, and
			// button2 has id 4 and shows entryList, matching the ids in onComponentSelected.
			if (screen.recipeOutput.getItemCount() == 0) {
				button.enabled = false;
			}
			if (screen.slotPanel.getItemCount() == 0) {
				button1.enabled = false;
			}
			if (screen.entryList.getItemCount() == 0) {
				button2.enabled = false;
			}
			firstInit = false;
		}
	}

	@Override
	public final void initGui() {
		// Replaces the field's initial title and sends a REQUEST_STATS value through the active
		// state; neither step checks firstInit.
		titleText = TaskHub.format(LocaleStrings.strings[765]);
		minecraft.getActiveState().sendPacket(new TypedByteValue(ByteValueType.REQUEST_STATS));
	}

	/**
	 * These static accessors let other classes reach the private font, tracker and icon drawing
	 * through a StatsScreen reference.
	 */
	static FontRenderer getFont(StatsScreen screen) {
		return screen.fontRenderer;
	}

	static DepthTracker getStatSource(StatsScreen screen) {
		return screen.depthTracker;
	}

	static void drawTexturedRect(StatsScreen screen, int x, int y, int u, int v) {
		screen.drawTexturedRect(x, y, u, v);
	}
}
