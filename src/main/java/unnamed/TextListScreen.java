/*
 * Message screen with a title, a word-wrapped message and a single button that returns to the
 * parent screen. initGui wraps the message to fit the current width, and drawScreen draws the
 * lines beneath the title, one font height apart.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public final class TextListScreen extends WidgetScreen {

	private String titleText;

	private String message;

	private WidgetScreen parent;

	private List lines = Lists.newArrayList();

	private int countdown;

	private String buttonLabel;

	private DoorItem renderer;

	@Override
	public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
		this.drawBackground();
		this.drawCenteredString(this.fontRenderer, this.titleText, this.screenWidth
				/ 2, 70, 16777215);
		int i = 90;
		for (Object line : this.lines) {
			String line2 = (String) line;
			this.drawCenteredString(this.fontRenderer, line2, this.screenWidth
					/ 2, i, 16777215);
			i += this.fontRenderer.fontHeight;
		}
		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	@Override
	public final void update() {
		super.update();
		--this.countdown;
		// Buttons are enabled only on the tick when the decrement lands exactly on zero.
		if (this.countdown == 0) {
			Iterator i = this.components.iterator();
			while (i.hasNext()) {
				Button2 guiButton = (Button2) i.next();
				guiButton.enabled = true;
			}
		}
	}

	public TextListScreen(WidgetScreen parentScreen, String title,
			String message) {
		this.parent = parentScreen;
		this.titleText = title;
		this.message = message;
		this.buttonLabel = TaskHub.format(Strings.translations[743]);
	}

	@Override
	public final void onComponentSelected(ButtonWidget2 component) {
		Config.getInstance().displayScreen(this.parent);
	}

	@Override
	public final void initGui() {
		this.components.add(new ButtonWidget2(0, this.screenWidth / 2 - 74, this.screenHeight
				/ 6 + 96, this.buttonLabel));
		// Clearing first keeps a repeated initGui call from appending the wrapped text again.
		this.lines.clear();
		// For an even width this reduces to screenWidth minus 50; for 320, 160 - (50 + 160 - 320)
		// = 270.
		this.lines
				.addAll(this.fontRenderer
						.listFormattedStringToWidth(
								this.message,
								this.screenWidth
										/ 2
										- (50 + this.screenWidth / 2 - this.screenWidth)));
	}
}
