/*
 * Draws a humanoid creature with its armor layers, its worn helmet block or skull, and its held
 * item, on top of the generic living-entity rendering. The base-class hooks cast the entity to
 * CreatureEntity2 and forward to renderLine, renderArm or getLightLevel, while preRenderPass does
 * its own overlay binding. renderLine sets the held-item and sneak flags on all three models
 * before the base render and clears them afterwards. Armor textures come from a static map that
 * getCachedLayer fills lazily.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.mojang.authlib.GameProfile;

import java.util.Map;

import org.lwjgl.opengl.GL11;

public class HeldItemRenderer extends LivingEntityRenderer
{
	public ModelPart2 baseModel;
	public ModelPart2 overlayModel;
	public ModelPart2 model3;
	/**
	 * getCachedLayer indexes this array with an ArmorItem's side, so that side must be 0 to 4 or
	 * the lookup throws ArrayIndexOutOfBoundsException.
	 */
	private static String[] cloudTexture = new String[]{StringTable3.literals[221], StringTable3.literals[811], StringTable3.literals[812], StringTable3.literals[75], StringTable3.literals[813]};
	// texture path -> loaded resource, shared by all instances
	private static Map instanceCache = Maps.newHashMap();
	private float visible;

	/**
	 * Puts the three models in the entity's pose, runs the base render, then restores the flags so
	 * the next entity does not inherit them.
	 */
	public void renderLine(CreatureEntity2 entity, double x, double y, double z, float yaw, float partialTicks)
	{
		GL11.glColor3f(1.0F, 1.0F, 1.0F);
		ItemStack heldStack = entity.inventory[0];
		// The flag is 1 whenever slot 0 holds any stack, even one whose item is null.
		int heldItemState = heldStack != null ? 1 : 0;
		this.baseModel.heldItem = heldItemState;
		this.overlayModel.heldItem = heldItemState;
		this.model3.heldItem = heldItemState;
		boolean sneaking = entity.isSneaking();
		this.baseModel.isSneak = sneaking;
		this.overlayModel.isSneak = sneaking;
		this.model3.isSneak = sneaking;
		// The base render gets a lowered y. For example, y 10.0 with yOffset 0.5 while sneaking
		// becomes 10.0 - 0.5 - 0.125 = 9.375.
		double adjustedY = y - entity.yOffset;
		if (entity.isSneaking())
		{
			adjustedY -= 0.125D;
		}

		// Calling super rather than the overridden doRenderLiving keeps this from recursing back
		// into itself.
		super.doRenderLiving(entity, x, adjustedY, z, yaw, partialTicks);
		this.baseModel.isSneak = false;
		this.overlayModel.isSneak = false;
		this.model3.isSneak = false;
		this.baseModel.isSneak = false;
		this.overlayModel.isSneak = false;
		this.model3.isSneak = false;
		this.baseModel.heldItem = 0;
		this.overlayModel.heldItem = 0;
		this.model3.heldItem = 0;
	}

	@Override
	public void doRenderLiving(LivingEntity entity, double x, double y, double z, float yaw, float partialTicks)
	{
		// Entities that are not CreatureEntity2 cause a ClassCastException here.
		renderLine((CreatureEntity2)entity, x, y, z, yaw, partialTicks);
	}

	@Override
	public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks)
	{
		renderLine((CreatureEntity2)entity, x, y, z, yaw, partialTicks);
	}

	/**
	 * Runs the base post-render first, then draws the helmet on the head and the held stack on the
	 * right arm. Each attachment gets its own push/pop, so one attachment's transforms never
	 * affect the other.
	 */
	public void renderArm(CreatureEntity2 entity, float partialTicks)
	{
		GL11.glColor3f(1.0F, 1.0F, 1.0F);
		super.postRender(entity, partialTicks);
		ItemStack heldStack = entity.inventory[0];
		ItemStack helmet;
		if ((helmet = entity.getEquipmentInSlot(3)) != null)
		{
			GL11.glPushMatrix();
			model3.head.postRender(0.0625F);
			Item helmetItem;
			if ((helmetItem = helmet.item) instanceof BlockItem)
			{
				// Only block items whose render type is block-renderable are shrunk to 0.625 and
				// flipped. Other block items are drawn at the bare head transform.
				if (BlockRenderer.isBlockRenderable(Block3.getBlockFromItem(helmetItem).getRenderType()))
				{
					GL11.glTranslatef(0.0F, -0.25F, 0.0F);
					GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
					GL11.glScalef(0.625F, -0.625F, -0.625F);
				}

				renderManager.renderManager.renderItem(entity, helmet, 0);
			}
			else if (helmetItem == DropTypes.skull)
			{
				GL11.glScalef(1.0625F, -1.0625F, -1.0625F);
				GameProfile profile = null;
				if (helmet.hasTagCompound())
				{
					NBTTagCompound tag;
					// Packet6 type 10 is a compound and 8 is a string. The compound form wins, and an
					// empty string leaves the profile null.
					if ((tag = helmet.tagCompound).hasKeyOfType(StringTable3.literals[810], 10))
					{
						profile = ProfileSerializer.readProfile(tag.getCompound(StringTable3.literals[810]));
					}
					else if (tag.hasKeyOfType(StringTable3.literals[810], 8) && !TextUtil.isEmpty(tag.getString(StringTable3.literals[810])))
					{
						profile = new GameProfile(null, tag.getString(StringTable3.literals[810]));
					}
				}

				// The skull is drawn with the stack's damage value. Without a usable tag, the
				// profile stays null.
				PlayerHeadRenderer.instance.renderHead(-0.5F, 0.0F, -0.5F, 1, 180.0F, helmet.itemDamage, profile);
			}
			GL11.glPopMatrix();
		}

		if (heldStack != null && heldStack.item != null)
		{
			Item heldItem = heldStack.item;
			GL11.glPushMatrix();
			// When the main model's visible flag is set, the held item is lifted, tilted and
			// halved before it is attached to the arm.
			if (model.visible)
			{
				GL11.glTranslatef(0.0F, 0.625F, 0.0F);
				GL11.glRotatef(-20.0F, -1.0F, 0.0F, 0.0F);
				GL11.glScalef(0.5F, 0.5F, 0.5F);
			}

			// Attaches to model3's right arm at 1/16 scale, so the offsets below are in model
			// units.
			model3.rightArm.postRender(0.0625F);
			GL11.glTranslatef(-0.0625F, 0.4375F, 0.0625F);
			// The branches are exclusive and tested in order: renderable block, the special item,
			// active items, then a default pose.
			if (heldItem instanceof BlockItem && BlockRenderer.isBlockRenderable(Block3.getBlockFromItem(heldItem).getRenderType()))
			{
				GL11.glTranslatef(0.0F, 0.1875F, -0.3125F);
				GL11.glRotatef(20.0F, 1.0F, 0.0F, 0.0F);
				GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
				GL11.glScalef(-0.375F, -0.375F, 0.375F);
			}
			else if (heldItem == DropTypes.specialItem)
			{
				GL11.glTranslatef(0.0F, 0.125F, 0.3125F);
				GL11.glRotatef(-20.0F, 0.0F, 1.0F, 0.0F);
				GL11.glScalef(0.625F, -0.625F, 0.625F);
				GL11.glRotatef(-100.0F, 1.0F, 0.0F, 0.0F);
				GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
			}
			else if (heldItem.isActive())
			{
				if (heldItem.isEnabled())
				{
					GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
					GL11.glTranslatef(0.0F, -0.125F, 0.0F);
				}

				applyHeldTranslation();
				GL11.glScalef(0.625F, -0.625F, 0.625F);
				GL11.glRotatef(-100.0F, 1.0F, 0.0F, 0.0F);
				GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
			}
			else
			{
				GL11.glTranslatef(0.25F, 0.1875F, -0.1875F);
				GL11.glScalef(0.375F, 0.375F, 0.375F);
				GL11.glRotatef(60.0F, 0.0F, 0.0F, 1.0F);
				GL11.glRotatef(-90.0F, 1.0F, 0.0F, 0.0F);
				GL11.glRotatef(20.0F, 0.0F, 0.0F, 1.0F);
			}

			// Items that report canSneak are drawn in two passes, each tinted by its own pass
			// color. A color of 0xFF8000 gives red 1.0, green 128/255 ≈ 0.502 and blue 0.
			if (heldStack.item.canSneak())
			{
				for (int pass = 0; pass <= 1; ++pass)
				{
					int color = heldStack.item.getColor(heldStack, pass);
					GL11.glColor4f((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, 1.0F);
					renderManager.renderManager.renderItem(entity, heldStack, pass);
				}
			}
			else
			{
				int color = heldStack.item.getColor(heldStack, 0);
				GL11.glColor4f((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, 1.0F);
				renderManager.renderManager.renderItem(entity, heldStack, 0);
			}

			GL11.glPopMatrix();
		}
	}

	@Override
	public void postRender(LivingEntity entity, float partialTicks)
	{
		renderArm((CreatureEntity2)entity, partialTicks);
	}

	public void applyHeldTranslation()
	{
		GL11.glTranslatef(0.0F, 0.1875F, 0.0F);
	}

	public ResourceLocation getEntityTexture(CreatureEntity2 entity)
	{
		return null;
	}

	@Override
	public ResourceLocation getEntityTexture(Entity entity)
	{
		return getEntityTexture((CreatureEntity2)entity);
	}

	public static ResourceLocation getLayer(ArmorItem skin, int pass)
	{
		return getCachedLayer(skin, pass, null);
	}

	/**
	 * Armor pass n reads equipment slot 3 - n, so pass 0 reads slot 3 and pass 3 reads slot 0.
	 * Pass 2 uses overlayModel and the others use baseModel. Parts are shown per pass: 0 head and
	 * hat, 1 body and arms, 2 body and legs, 3 legs.
	 */
	public int getLightLevel(CreatureEntity2 owner, int pass, float partial)
	{
		ItemStack pack = owner.getEquipmentInSlot(3 - pass);
		if (pack != null && pack.item instanceof ArmorItem)
		{
			ArmorItem skin = (ArmorItem)pack.item;
			bindTexture(getCachedLayer(skin, pass, null));
			ModelPart2 mdl = pass == 2 ? overlayModel : baseModel;
			mdl.head.visible = 0 == pass;
			mdl.hat.visible = 0 == pass;
			mdl.body.visible = 1 == pass || 2 == pass;
			mdl.rightArm.visible = 1 == pass;
			mdl.leftArm.visible = 1 == pass;
			mdl.rightLeg.visible = 2 == pass || 3 == pass;
			mdl.leftLeg.visible = 2 == pass || 3 == pass;
			// The chosen model becomes the outline model and copies scale, display-list and
			// visible state from the main model, so the armor follows its pose.
			this.outlineModel = mdl;
			mdl.scale = model.scale;
			mdl.hasDisplayList = model.hasDisplayList;
			mdl.visible = model.visible;
			// Colored armor is tinted with the stack's color and returns 31 or 16. Other armor is
			// drawn white and returns 15 or 1. In both cases the larger code is used when the
			// stack has an enchantment list.
			if (skin.mode == RenderMode.COLOR)
			{
				int color = skin.getStackColor(pack);
				GL11.glColor3f((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F);
				return pack.hasEnchantmentList() ? 31 : 16;
			}
			else
			{
				GL11.glColor3f(1.0F, 1.0F, 1.0F);
				return pack.hasEnchantmentList() ? 15 : 1;
			}
		}
		else
		{
			// -1 is returned whenever the slot is empty or holds something other than an
			// ArmorItem, and the model is then left untouched.
			return -1;
		}
	}

	@Override
	public int getRenderPass(LivingEntity entity, int pass, float partial)
	{
		return getLightLevel((CreatureEntity2)entity, pass, partial);
	}

	/**
	 * Runs from the constructor after super, so baseModel and overlayModel stay null until
	 * construction finishes.
	 */
	public void initModels()
	{
		this.baseModel = new ModelPart2(1.0F);
		this.overlayModel = new ModelPart2(0.5F);
	}

	public HeldItemRenderer(ModelPart2 mainModel, float boxSize)
	{
		this(mainModel, boxSize, 1.0F);
	}

	/**
	 * model3 is the main model passed in, and it carries the head and arm that renderArm attaches
	 * to.
	 */
	public HeldItemRenderer(ModelPart2 mainModel, float boxSize, float extraLayerThickness)
	{
		super(mainModel, boxSize);
		this.model3 = mainModel;
		this.initModels();
	}

	/**
	 * Builds a key from the side's base name, a layer number of 2 for pass 2 and 1 for every other
	 * pass, and a suffix that depends on whether a type was given. An equal key returns the same
	 * cached ResourceLocation, so each distinct key is created only once.
	 */
	public static ResourceLocation getCachedLayer(ArmorItem skin, int pass, String type)
	{
		String cache;
		ResourceLocation asset;
		if ((asset = (ResourceLocation)instanceCache.get(cache = String.format(StringTable3.literals[807], cloudTexture[skin.side], pass == 2 ? 2 : 1, type == null ? Strings.literals[3] : String.format(StringTable3.literals[808], type)))) == null)
		{
			asset = new ResourceLocation(cache);
			instanceCache.put(cache, asset);
		}

		return asset;
	}

	@Override
	public final void preRenderPass(LivingEntity entity, int pass, float partial)
	{
		CreatureEntity2 owner = (CreatureEntity2)entity;
		ItemStack pack = owner.getEquipmentInSlot(3 - pass);
		if (pack != null && pack.item instanceof ArmorItem)
		{
			ArmorItem skin = (ArmorItem)pack.item;
			bindTexture(getCachedLayer(skin, pass, StringTable3.literals[809]));
			GL11.glColor3f(1.0F, 1.0F, 1.0F);
		}
	}
}
