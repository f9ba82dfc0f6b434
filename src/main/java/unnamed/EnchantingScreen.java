package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Project;

public final class EnchantingScreen extends AbstractInventoryGui
{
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
	private float targetPosition;
	private float positionX;
	private float velocity;
	private float prevPositionX;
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
		final ItemStack var2;
		if(!ItemStack.areStacksEqual((var2 = this.container.getSlot(0).peekStack()), this.lastTarget))
		{
			this.lastTarget = var2;

			// Each step moves the target by -3 to 3. It repeats until the target is more than 1
			// away from positionX, so every change of slot 0 visibly moves the pages.
			do
			{
				this.targetPosition += (float)(this.random.nextInt(4) - this.random.nextInt(4));
			}
			while (this.positionX <= this.targetPosition + 1.0F && this.positionX >= this.targetPosition - 1.0F);
		}

		++this.ticks;
		// The previous values are saved before updating so drawBackground can interpolate between
		// ticks using alpha.
		this.prevPositionX = this.positionX;
		this.prevActivity = this.activity;
		boolean var5 = false;

		// Activity rises while any of the three options is nonzero. It is clamped to 0..1, so a
		// full open or close takes 5 ticks.
		for (int var1 = 0; var1 < 3; ++var1)
		{
			if (this.container.dataSlots[var1] != 0)
			{
				var5 = true;
			}
		}

		if (var5)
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

		// The pull is 0.4 of the distance, capped at ±0.2 per tick: a gap of 3 gives 1.2, capped
		// to 0.2. Velocity then moves 90% of the way toward that pull.
		float var3 = (this.targetPosition - this.positionX) * 0.4F;
		if (var3 < -0.2F)
		{
			var3 = -0.2F;
		}

		if (var3 > 0.2F)
		{
			var3 = 0.2F;
		}

		this.velocity += (var3 - this.velocity) * 0.9F;
		this.positionX += this.velocity;
	}

	@Override
	public final void drawForeground(final int mouseX, final int mouseY)
	{
		this.fontRenderer.drawString(this.title == null
				? TextFormatter.translate(CrashMessages.values[70])
				: this.title, 12, 5, 4210752);
		this.fontRenderer.drawString(TextFormatter.translate(Strings.values[86]), 8, this.guiHeight - 96 + 2, 4210752);
	}

	@Override
	public final void drawBackground(final float alpha, final int mouseX, final int mouseY)
	{
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        final DisplayWindow var5 = this.minecraft;
        var5.renderer2.bindTexture(buttonTexture);
        final int var6 = (this.screenWidth - this.guiWidth) / 2;
        final int var7 = (this.screenHeight - this.guiHeight) / 2;
        this.drawTexturedQuad(var6, var7, 0.0F, 0.0F, this.guiWidth, this.guiHeight);
        GL11.glPushMatrix();
        GL11.glMatrixMode(5889);
        GL11.glPushMatrix();
        GL11.glLoadIdentity();
        final DownscaleCalculator var13 = new DownscaleCalculator(var5, var5.displayWidth, var5.displayHeight);
        // Draws into a centered 320x240 area scaled by the divisor. The 1.3333334 aspect below
        // matches 320/240.
        GL11.glViewport((var13.width - 320) / 2 * var13.divisor, (var13.height - 240) / 2 * var13.divisor, 320 * var13.divisor, 240 * var13.divisor);
        GL11.glTranslatef(-0.34F,  0.23F, 0.0F);
        Project.gluPerspective(90.0F, 1.3333334F, 9.0F, 80.0F);
        GL11.glMatrixMode(5888);
        GL11.glLoadIdentity();
        Lighting.enableLighting();
        GL11.glTranslatef(0.0F, 3.3F, -16.0F);
        GL11.glScalef(1.0F, 1.0F, 1.0F);
        final float var3 = 5.0F;
        GL11.glScalef(var3, var3, var3);
        GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
        this.minecraft.renderer2.bindTexture(bookTexture);
        GL11.glRotatef(20.0F, 1.0F, 0.0F, 0.0F);
        final float var10 = this.prevActivity + (this.activity - this.prevActivity) * alpha;
        GL11.glTranslatef((1.0F - var10) * 0.2F, (1.0F - var10) * 0.1F, (1.0F - var10) * 0.25F);
        GL11.glRotatef(-(1.0F - var10) * 90.0F - 90.0F, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(180.0F, 1.0F, 0.0F, 0.0F);
        // The two values sit half a unit apart. Each is its offset from roundDouble times 1.6
        // minus 0.3, clamped to 0..1, so an offset of 0.5 gives 0.5.
        final float var2 = this.prevPositionX + (this.positionX - this.prevPositionX) * alpha + 0.25F;
        final float var16 = this.prevPositionX + (this.positionX - this.prevPositionX) * alpha + 0.75F;
        final float var15;
        float var12 = (var15 = (var2 - (float)MathHelper.roundDouble(var2 * 1.0D)) * 1.6F - 0.3F) < 0.0F ? 0.0F : var15;
        final float var4;
        float var14 = (var4 = (var16 - (float)MathHelper.roundDouble(var16 * 1.0D)) * 1.6F - 0.3F) < 0.0F ? 0.0F : var4;
        if (var12 > 1.0F)
        {
            var12 = 1.0F;
        }

        if (var14 > 1.0F)
        {
            var14 = 1.0F;
        }

        GL11.glEnable('耺');
        bookModel.addBoxAt((Entity)null, 0.0F, var12, var14, var10, 0.0F, 0.0625F);
        GL11.glDisable('耺');
        Lighting.disableLighting();
        GL11.glMatrixMode(5889);
        // The full viewport is restored before the projection matrix is popped.
        GL11.glViewport(0, 0, this.minecraft.displayWidth, this.minecraft.displayHeight);
        GL11.glPopMatrix();
        GL11.glMatrixMode(5888);
        GL11.glPopMatrix();
        Lighting.disableLighting();
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		final SharedSettings var17 = SharedSettings.instance;
		// Seeding from the container each frame makes the words repeat identically between frames.
		// Any change in how many random draws happen before or inside the loop changes the words.
		var17.random.setSeed(this.container.randomSeed);

		for(int var18 = 0; var18 < 3; ++var18) // for each option...
		{
			// create a random string
			final SharedSettings var19;
			// Each label joins 3 or 4 random parts.
			final int var27 = (var19 = SharedSettings.instance).random.nextInt(2) + 3;
			String var20 = Strings.values[3];

			for (int var21 = 0; var21 < var27; ++var21)
			{
				if (var21 > 0)
				{
					var20 = var20 + Strings.values[113];
				}

				var20 = var20 + var19.parts[var19.random.nextInt(var19.parts.length)];
			}

			// draw
			this.zLevel = 0.0F;
			final DisplayWindow var22;
			(var22 = this.minecraft).renderer2.bindTexture(buttonTexture);
			final int var21 = this.container.dataSlots[var18];
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

			// A value of 0 means the option is empty and is drawn in the inactive style.
			if (var21 == 0)
			{
				this.drawTexturedQuad(var6 + 60, var7 + 14 + var18 * 19, 0.0F, 185.0F, 108, 19);
			}
			else
			{
				final String var25 = Strings.values[3] + var21;
				FontRenderer var24 = this.minecraft.fontRenderer2;
				int var26 = 6839882;

				// Options costing more than the player's level are shown locked unless the
				// player builds instantly (abilities.instantBuild).
				if (this.minecraft.player.experienceLevel < var21 && !this.minecraft.player.abilities.instantBuild)
				{
					this.drawTexturedQuad(var6 + 60, var7 + 14 + var18 * 19, 0.0F, 185.0F, 108, 19);
					var24.drawStringAt(var20, var6 + 60 + 2, var7 + 14 + 2 + var18 * 19, 104, 3419941);
					var24 = this.minecraft.fontRenderer;
					var24.drawString(var25, (float)(var6 + 60 + 2 + 104 - var24.getStringWidth(var25)), (float)(var7 + 14 + 2 + 7 + var18 * 19), 4226832);
				}
				else
				{
					final int var28 = mouseX - (var6 + 60);
					final int var23 = mouseY - (var7 + 14 + var18 * 19);
					// This 108x19 hit box must stay in step with the one in mouseClicked.
					if (var28 >= 0 && var23 >= 0 && var28 < 108 && var23 < 19)
					{
						this.drawTexturedQuad(var6 + 60, var7 + 14 + var18 * 19, 0.0F, 204.0F, 108, 19);
						var26 = 16777088;
					}
					else
					{
						this.drawTexturedQuad(var6 + 60, var7 + 14 + var18 * 19, 0.0F, 166.0F, 108, 19);
					}

					var24.drawStringAt(var20, var6 + 60 + 2, var7 + 14 + 2 + var18 * 19, 104, var26);
					var24 = this.minecraft.fontRenderer;
					var24.drawString(var25, (float)(var6 + 60 + 2 + 104 - var24.getStringWidth(var25)), (float)(var7 + 14 + 2 + 7 + var18 * 19), 8453920);

				}
			}
		}
	}

	@Override
	public final void mouseClicked(final int mouseX, final int mouseY, final int mouseButton)
	{
		super.mouseClicked(mouseX, mouseY, mouseButton);
		final int var4 = (this.screenWidth - this.guiWidth) / 2;
		final int var5 = (this.screenHeight - this.guiHeight) / 2;

		for(int var6 = 0; var6 < 3; ++var6)
		{
			final int var7 = mouseX - (var4 + 60);
			final int var8 = mouseY - (var5 + 14 + var6 * 19);
			// Only options that canInteract allows send a packet, and the packet carries the
			// option index.
			if (var7 >= 0 && var8 >= 0 && var7 < 108 && var8 < 19 && this.container.canDragStackInSlot(this.minecraft.player, var6))
			{
				this.minecraft.playerController.sender.sendPacket(new BytePosition(this.container.windowId, var6));
			}
		}
	}
}
