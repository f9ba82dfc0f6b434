/*
 * Shows a confirmation screen whose buttons depend on whether the world's info reports active.
 * initGui builds one or two buttons and disables them, and update enables them all on the
 * twentieth tick. Button id 0 closes the context, while id 1 opens a ButtonScreen2 given this
 * screen, and onStateChanged then either clears the world for PanoramaMenuScreen or closes the
 * context.
 */
package unnamed;

import java.util.Iterator;

import org.lwjgl.opengl.GL11;

public final class ExitConfirmScreen extends WidgetScreen implements StateListener2 {

	private OverlayRenderer gameContext;
	/**
	 * Counts update calls; nothing resets it, so the enabling in update runs at most once.
	 */
	private int tickCounter;
	private TableEntry resultListener;
	private boolean pending;
	private EmptyFileHandler selectedMode;

	@Override
	public final void update() {
		super.update();
		this.tickCounter ++;
		// buttons become usable only after 20 ticks
		if(this.tickCounter == 20) {
			Iterator iterator = this.components.iterator();
			while(iterator.hasNext()) {
				ButtonWidget2 button;
				(button = (ButtonWidget2) iterator.next()).enabled = true;
			}
		}
	}

	@Override
	public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
		this.drawGradientRect(0.0F, 0.0F, super.screenWidth, super.screenHeight, 1615855616, -1602211792);
		GL11.glPushMatrix();
		GL11.glScalef(2.0F, 2.0F, 2.0F);
		ClientWorld world;
		boolean hasWorld;
		String s = (hasWorld = (world = super.minecraft.world).worldInfo.isActive()) ? 
			TaskHub.format(StringTable4.constants[404]) : TaskHub.format(StringTable4.constants[405]);
		// The matrix is scaled by 2, so x is halved again: a width of 320 gives 80, drawn at pixel
		// 160, the center.
		this.drawCenteredString(super.fontRenderer, s, super.screenWidth / 2 / 2, 30, 16777215);
		GL11.glPopMatrix();
		// Only an active world gets the extra line at y 144.
		if(hasWorld) {
			this.drawCenteredString(super.fontRenderer, TaskHub.format(StringTable4.constants[406]), super.screenWidth / 2, 144, 16777215);
		}

		this.drawCenteredString(super.fontRenderer, TaskHub.format(StringTable4.constants[407]) + StringTable2.constants[270] + 
			Action2.suffix + super.minecraft.context.getLabel(), super.screenWidth / 2, 100, 16777215);
		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	@Override
	public final void onStateChanged(boolean active, int id) {
		if(active) {
			// Tick the world before it is cleared, then leave through PanoramaMenuScreen.
			super.minecraft.world.onTick();
			super.minecraft.setWorld((ClientWorld) null);
			super.minecraft.displayScreen(new PanoramaMenuScreen());
		}
		else {
			super.minecraft.context.close();
			super.minecraft.displayScreen((WidgetScreen) null);
		}
	}

	/**
	 * Empty override: typed keys are ignored and the WidgetScreen version is not called.
	 */
	@Override
	public final void keyTyped(char c, int i) {}

	@Override
	public final void initGui() {
		super.components.clear();
		ClientWorld world;
		if((world = super.minecraft.world).worldInfo.isActive()) {
			DisplayWindow window;
			// An active world gets only button id 1, labelled according to the window's isFinished
			// flag.
			if((window = super.minecraft).isFinished) {
				super.components.add(new ButtonWidget2(1, super.screenWidth / 2 - 100, super.screenHeight / 4 + 96, 
					TaskHub.format(StringTable4.constants[399])));
			}
			else {
				super.components.add(new ButtonWidget2(1, super.screenWidth / 2 - 100, super.screenHeight / 4 + 96, 
					TaskHub.format(StringTable4.constants[400])));
			}
		}else {
			super.components.add(new ButtonWidget2(0, super.screenWidth / 2 - 100, super.screenHeight / 4 + 72, 
				TaskHub.format(StringTable4.constants[401])));
			super.components.add(new ButtonWidget2(1, super.screenWidth / 2 - 100, super.screenHeight / 4 + 96, 
				TaskHub.format(StringTable4.constants[402])));
			DisplayWindow window;
			// Index 1 is the id 1 button just added, disabled when there is no profile.
			if((window = super.minecraft).profile == null) {
				super.components.get(1).enabled = false;
			}
		}

		// Every button starts disabled until update reaches tick 20.
		Iterator iterator = super.components.iterator();
		while(iterator.hasNext()) {
			ButtonWidget2 button;
			(button = (ButtonWidget2) iterator.next()).enabled = false;
		}

	}

	@Override
	public final boolean pausesGame() {
		return false;
	}

	@Override
	public final void onComponentSelected(ButtonWidget2 button) {
		switch(button.buttonId) {
		case 0:
			// Same exit as onStateChanged with false: close the context and show no screen.
			super.minecraft.context.close();
			super.minecraft.displayScreen((WidgetScreen) null);
			break;
		case 1:
			// The confirmation gets this screen, a StateListener2, and reuses the labels of the
			// inactive layout's id 1 and id 0 buttons, in that order.
			ButtonScreen2 confirmScreen = new ButtonScreen2(this, TaskHub.format(StringTable4.constants[403]),
				 StringTable2.constants[3], TaskHub.format(StringTable4.constants[402]), TaskHub.format(StringTable4.constants[401]), 0);
			super.minecraft.displayScreen(confirmScreen);
			int delay = 20;
			ButtonScreen2 screen = confirmScreen;
			// the confirmation buttons start disabled for a short delay
			confirmScreen.index = 20;
			Iterator iterator = screen.components.iterator();

			while(iterator.hasNext()) {
				ButtonWidget2 button1;
				(button1 = (ButtonWidget2) iterator.next()).enabled = false;
			}
		}

	}
}
