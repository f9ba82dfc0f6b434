/*
 * Draws and drives an enchanting-table GUI over an EnchantmentContainer. update() runs once per
 * tick and moves a book animation: the book opens toward 1 while any of the three cost slots is
 * non-zero, and a page position chases a randomly chosen target. drawBackground blends that state
 * with the partial-tick alpha to pose the 3D book, then draws three option buttons. mouseClicked
 * sends the clicked option index. Button labels are rebuilt every frame from SharedSettings'
 * shared random, reseeded with the container's randomSeed, so one seed yields the same words each
 * frame.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Project;

public final class EnchantingScreen extends AbstractInventoryGui
{
	/**
	 * Book openness, clamped to [0,1] in update(); prevActivity keeps last tick's value so drawing
	 * can blend between the two.
	 */
	private float activity;
	private float prevActivity;
	private Random random = new Random();
	/**
	 * Field initializers run after super(...), so this cast sees container as the superclass
	 * constructor left it, and throws if that is not a EnchantmentContainer.
	 */
	private EnchantmentContainer container = (EnchantmentContainer) super.container;
	private static ResourceLocation bookTexture = new ResourceLocation(Strings.values[71]);
	private static ResourceLocation buttonTexture = new ResourceLocation(CrashMessages.values[71]);
	private String title;
	private int ticks;
	/**
	 * Page position the book flips toward; positionX follows it through velocity, and
	 * prevPositionX keeps last tick's value for blending.
	 */
	private float targetPosition;
	private float positionX;
	private float velocity;
	private float prevPositionX;
	/**
	 * Stack seen in slot 0 on the previous tick; a change picks a new page target.
	 */
	private ItemStack lastTarget;
	private Object timer;
	private ClickGuiScreen screenState;
	private static HumanoidModel7 bookModel = new HumanoidModel7();

	public EnchantingScreen(final PlayerInventory inventory, final AbstractWorld world, final int x, final int y, final int z,
			final String title)
	{
		super(new EnchantmentContainer(inventory, world, x, y, z));
		this.title = title;
	}

	@Override
	public final void update()
	{
		super.update();
		final ItemStack slotStack;
		if(!ItemStack.areStacksEqual((slotStack = this.container.getSlot(0).peekStack()), this.lastTarget))
		{
			this.lastTarget = slotStack;

			// Each pass shifts the target by the difference of two draws in 0..3, so by -3..3, and
			// repeats until the target is more than 1 from the current position, making the pages
			// visibly flip. Example: position 2, target 2, draws 1 and 3 give target 0, a gap of
			// 2, so the loop ends.
			do
			{
				this.targetPosition += (float)(this.random.nextInt(4) - this.random.nextInt(4));
			}
			while (this.positionX <= this.targetPosition + 1.0F && this.positionX >= this.targetPosition - 1.0F);
		}

		++this.ticks;
		this.prevPositionX = this.positionX;
		this.prevActivity = this.activity;
		boolean anyOption = false;

		// A non-zero cost in any of the three data slots means an option is offered.
		for (int i = 0; i < 3; ++i)
		{
			if (this.container.dataSlots[i] != 0)
			{
				anyOption = true;
			}
		}

		// Openness moves 0.2 per tick, so a full open or close takes five ticks before the clamps
		// below.
		if (anyOption)
		{
			this.activity += 0.2F;
		}
		else
		{
			this.activity -= 0.2F;
		}

		if (this.activity < 0.0F)
		{
			this.activity = 0.0F;
		}

		if (this.activity > 1.0F)
		{
			this.activity = 1.0F;
		}

		// Pull is 40% of the gap, capped at ±0.2; e.g. a gap of 3 gives 1.2, clamped to 0.2.
		float pull = (this.targetPosition - this.positionX) * 0.4F;
		if (pull < -0.2F)
		{
			pull = -0.2F;
		}

		if (pull > 0.2F)
		{
			pull = 0.2F;
		}

		// Velocity closes 90% of its distance to the pull each tick, which smooths the page
		// motion.
		this.velocity += (pull - this.velocity) * 0.9F;
		this.positionX += this.velocity;
	}

	@Override
	public final void drawForeground(final int mouseX, final int mouseY)
	{
		// The constructor title is used when given, else a translated default.
		this.fontRenderer.drawString(this.title == null
				? TextFormatter.translate(CrashMessages.values[70])
				: this.title, 12, 5, 4210752);
		// This label sits 94 pixels above the panel's bottom edge.
		this.fontRenderer.drawString(TextFormatter.translate(Strings.values[86]), 8, this.guiHeight - 96 + 2, 4210752);
	}

	@Override
	public final void drawBackground(final float alpha, final int mouseX, final int mouseY)
	{
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        final DisplayWindow window = this.minecraft;
        window.renderer2.bindTexture(buttonTexture);
        final int left = (this.screenWidth - this.guiWidth) / 2;
        final int top = (this.screenHeight - this.guiHeight) / 2;
        this.drawTexturedQuad(left, top, 0.0F, 0.0F, this.guiWidth, this.guiHeight);
        GL11.glPushMatrix();
        // Saves the projection matrix and narrows the viewport to a 320x240 area centred in the
        // scaled screen, multiplied by the divisor to get window pixels; the viewport and both
        // matrices are restored further down.
        GL11.glMatrixMode(5889);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        final DownscaleCalculator scaled = new DownscaleCalculator(window, window.displayWidth, window.displayHeight);
        GL11.glViewport((scaled.width - 320) / 2 * scaled.divisor, (scaled.height - 240) / 2 * scaled.divisor, 320 * scaled.divisor, 240 * scaled.divisor);
        GL11.glTranslatef(-0.34F,  0.23F, 0.0F);
        Project.gluPerspective(90.0F, 1.3333334F, 9.0F, 80.0F);
        GL11.glMatrixMode(5888);
        GL11.glLoadIdentity();
        Lighting.enableLighting();
        GL11.glTranslatef(0.0F, 3.3F, -16.0F);
        GL11.glScalef(1.0F, 1.0F, 1.0F);
        final float scale = 5.0F;
        GL11.glScalef(scale, scale, scale);
        GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
        this.minecraft.renderer2.bindTexture(bookTexture);
        GL11.glRotatef(20.0F, 1.0F, 0.0F, 0.0F);
        // Openness is blended between ticks with alpha; at 1 the offsets below vanish and the turn
        // is -90 degrees, at 0 the book is shifted and turned a further 90 degrees.
        final float openness = this.prevActivity + (this.activity - this.prevActivity) * alpha;
        GL11.glTranslatef((1.0F - openness) * 0.2F, (1.0F - openness) * 0.1F, (1.0F - openness) * 0.25F);
        GL11.glRotatef(-(1.0F - openness) * 90.0F - 90.0F, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(180.0F, 1.0F, 0.0F, 0.0F);
        // The two page positions sit half a page apart, at +0.25 and +0.75.
        final float pageA = this.prevPositionX + (this.positionX - this.prevPositionX) * alpha + 0.25F;
        final float pageB = this.prevPositionX + (this.positionX - this.prevPositionX) * alpha + 0.75F;
        final float rawFlipA;
        // The position minus its roundDouble value is scaled by 1.6, shifted by -0.3 and clamped
        // to [0,1]; e.g. pageA 2.25 with roundDouble giving 2 yields 0.25*1.6-0.3 = 0.1.
        float flipA = (rawFlipA = (pageA - (float)MathHelper.roundDouble(pageA * 1.0D)) * 1.6F - 0.3F) < 0.0F ? 0.0F : rawFlipA;
        final float rawFlipB;
        float flipB = (rawFlipB = (pageB - (float)MathHelper.roundDouble(pageB * 1.0D)) * 1.6F - 0.3F) < 0.0F ? 0.0F : rawFlipB;
        if (flipA > 1.0F)
        {
            flipA = 1.0F;
        }

        if (flipB > 1.0F)
        {
            flipB = 1.0F;
        }

        GL11.glEnable('耺');
        // Draws the book with both flip amounts and the openness, at a scale factor of 1/16.
        bookModel.addBoxAt((Entity)null, 0.0F, flipA, flipB, openness, 0.0F, 0.0625F);
        GL11.glDisable('耺');
        Lighting.disableLighting();
        GL11.glMatrixMode(5889);
        GL11.glViewport(0, 0, this.minecraft.displayWidth, this.minecraft.displayHeight);
        GL11.glPopMatrix();
        GL11.glMatrixMode(5888);
        GL11.glPopMatrix();
        Lighting.disableLighting();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		final SharedSettings settings = SharedSettings.instance;
		// Reseeding from the container's seed makes the labels below come out the same each frame
		// until that seed changes.
		settings.random.setSeed(this.container.randomSeed);

		for(int option = 0; option < 3; ++option) // for each option...
		{
			// create a random string
			final SharedSettings shared;
			// Each label joins 3 or 4 words picked from shared.parts, with a separator between
			// them.
			final int partCount = (shared = SharedSettings.instance).random.nextInt(2) + 3;
			String label = Strings.values[3];

			for (int part = 0; part < partCount; ++part)
			{
				if (part > 0)
				{
					label = label + Strings.values[113];
				}

				label = label + shared.parts[shared.random.nextInt(shared.parts.length)];
			}

			// draw
			this.zLevel = 0.0F;
			this.minecraft.renderer2.bindTexture(buttonTexture);
			final int cost = this.container.dataSlots[option];
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

			// A cost of zero means no option; only the blank button is drawn, with no text.
			if (cost == 0)
			{
				this.drawTexturedQuad(left + 60, top + 14 + option * 19, 0.0F, 185.0F, 108, 19);
			}
			else
			{
				final String costText = Strings.values[3] + cost;
				FontRenderer font = this.minecraft.fontRenderer2;
				int color = 6839882;

				// Options costing more than the player's level are shown locked unless the
				// player builds instantly (abilities.instantBuild).
				if (this.minecraft.player.experienceLevel < cost && !this.minecraft.player.abilities.instantBuild)
				{
					// Locked options reuse the blank button texture, with the label in a darker
					// color.
					this.drawTexturedQuad(left + 60, top + 14 + option * 19, 0.0F, 185.0F, 108, 19);
					font.drawStringAt(label, left + 60 + 2, top + 14 + 2 + option * 19, 104, 3419941);
					font = this.minecraft.fontRenderer;
					// The cost is right-aligned to the 104-pixel label width, 7 pixels below the
					// label.
					font.drawString(costText, (float)(left + 60 + 2 + 104 - font.getStringWidth(costText)), (float)(top + 14 + 2 + 7 + option * 19), 4226832);
				}
				else
				{
					// The hover test uses the same 108x19 box as mouseClicked.
					final int relX = mouseX - (left + 60);
					final int relY = mouseY - (top + 14 + option * 19);
					if (relX >= 0 && relY >= 0 && relX < 108 && relY < 19)
					{
						this.drawTexturedQuad(left + 60, top + 14 + option * 19, 0.0F, 204.0F, 108, 19);
						color = 16777088;
					}
					else
					{
						this.drawTexturedQuad(left + 60, top + 14 + option * 19, 0.0F, 166.0F, 108, 19);
					}

					font.drawStringAt(label, left + 60 + 2, top + 14 + 2 + option * 19, 104, color);
					font = this.minecraft.fontRenderer;
					font.drawString(costText, (float)(left + 60 + 2 + 104 - font.getStringWidth(costText)), (float)(top + 14 + 2 + 7 + option * 19), 8453920);

				}
			}
		}
	}

	@Override
	public final void mouseClicked(final int mouseX, final int mouseY, final int mouseButton)
	{
		super.mouseClicked(mouseX, mouseY, mouseButton);
		final int left = (this.screenWidth - this.guiWidth) / 2;
		final int top = (this.screenHeight - this.guiHeight) / 2;

		for(int option = 0; option < 3; ++option)
		{
			final int relX = mouseX - (left + 60);
			final int relY = mouseY - (top + 14 + option * 19);
			// Boxes are 19 tall and 19 apart, so at most one option matches; it is sent with the
			// window id only if canDragStackInSlot allows it for that option.
			if (relX >= 0 && relY >= 0 && relX < 108 && relY < 19 && this.container.canDragStackInSlot(this.minecraft.player, option))
			{
				this.minecraft.playerController.sender.sendPacket(new BytePosition(this.container.windowId, option));
			}
		}
	}
}
