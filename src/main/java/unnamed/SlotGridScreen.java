package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public final class SlotGridScreen extends GuiComponent {
	private Binding binding;
	private TypeRecord fontRenderer;
	private RedstoneWire itemRenderer;
	private LicenseCheckTask client;

	private List<StatusEffect> slots = new ArrayList<StatusEffect>();

	public SlotGridScreen(Setting setting, float scaleIn) {
		super(scaleIn);
		this.height = 0x00000032;
		this.setting = setting;

		slots.add(StatusEffect.moveSpeed);
		slots.add(StatusEffect.moveSlowdown);
		slots.add(StatusEffect.digSpeed);
		slots.add(StatusEffect.digSlowdown);
		slots.add(StatusEffect.damageBoost);
		slots.add(StatusEffect.jump);
		slots.add(StatusEffect.nausea);
		slots.add(StatusEffect.regeneration);
		slots.add(StatusEffect.resistance);
		slots.add(StatusEffect.fireResistance);
		slots.add(StatusEffect.waterBreathing);
		slots.add(StatusEffect.invisibility);
		slots.add(StatusEffect.blindness);
		slots.add(StatusEffect.nightVision);
		slots.add(StatusEffect.hunger);
		slots.add(StatusEffect.weakness);
		slots.add(StatusEffect.poison);
		slots.add(StatusEffect.wither);
		slots.add(StatusEffect.absorption);
	}

	@Override
	public final void mouseClicked(int mouseX, int mouseY, int mouseButton) {
		try {
			int cellCount = 0;
			int rowIndex = 0;
			// Uses the same grid as drawScreen: 15 cells per row, 20 px apart. Null entries take
			// no cell. For example, the 16th non-null id lands at x + 12, y + 34.
			for (Integer item : (Integer[]) setting.objectValues) {
				if (item != null) {
					if (cellCount >= 15) {
						cellCount = 0;
						++rowIndex;
					}
					int itemX = x + 0x0000000C + cellCount * 0x00000014;
					int itemY = y + 0x0000000E + rowIndex * 0x00000014;
					++cellCount;
					// Cell bounds are in layout units, so they are multiplied by guiScale to match
					// the mouse. yOffset moves only the vertical bounds.
					boolean cellHovered = mouseX > (itemX - 0x00000002) * guiScale
							&& mouseX < (itemX + 0x00000012) * guiScale
							&& mouseY > (itemY - 0x00000002 + yOffset)
									* guiScale
							&& mouseY < (itemY + 0x00000012 + yOffset)
									* guiScale;
					// Only button 0 toggles a cell.
					if (!cellHovered || mouseButton != 0x00000000) {
						continue;
					}
					int id = item;
					// Toggles the id. Removal drops every equal entry, and any change is reported
					// and plays a sound.
					if (((List<Integer>) setting.value).contains(id)) {
						((List<Integer>) setting.value).removeIf(arg -> {
							if (arg == id) {
								return true;
							}
							return false;
						});
					} else {
						((List<Integer>) setting.value).add(id);
					}
					setting.setValue(setting.value, true);
					DisplayWindow.getInstance().soundHandler.addSound(
							ProjectileEntity.createWithSpeed(new ResourceLocation(
									Strings.strings[105]),
									1.0F));
				}
			}
		} catch (Exception e) {
			// Any failure, such as the cast of availableIds, is printed, and the click is ignored.
			e.printStackTrace();
		}
	}

	@Override
	public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
		ClientContext.getInstance().fontRenderer.drawString(
				setting.title.toUpperCase(), x + 0x0000000A, y + 0x00000002,
				OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.leafTint
						: ColorConstants.diamondTint);
		DisplayWindow.getInstance();

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glEnable(0x0000803A);
		Lighting.enableLighting();
		Lighting.setupLightingView();
		int cellCount = 0;
		int rowIndex = 0;
		for (StatusEffect item : slots) {
			if (item != null) {
				if (cellCount >= 15) {
					cellCount = 0;
					++rowIndex;
				}
				int itemX = x + 0x0000000C + cellCount * 0x00000014;
				int itemY = y + 0x0000000E + rowIndex * 0x00000014;
				++cellCount;
				boolean cellHovered = mouseX > (itemX - 0x00000002) * guiScale
						&& mouseX < (itemX + 0x00000012) * guiScale
						&& mouseY > (itemY - 0x00000002 + yOffset) * guiScale
						&& mouseY < (itemY + 0x00000012 + yOffset) * guiScale;
				// The selected fill takes precedence over the hover fill.
				if (((List<Integer>) setting.value).contains(item.id)) {
					DrawUtils.drawRect(itemX - 0x00000002, itemY - 0x00000002,
							itemX + 0x00000012, itemY + 0x00000012,
							0x7F00FF00);
				} else if (cellHovered) {
					DrawUtils.drawRect(itemX - 0x00000002, itemY - 0x00000002,
							itemX + 0x00000012, itemY + 0x00000012,
							0x4F0000FF);
				}
				// Resets the color to white before each icon, after any fill has been drawn.
				GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
				DisplayWindow.getInstance().renderer2
						.bindTexture(new ResourceLocation(LiteralStrings.strings[908]));
				// The atlas holds 8 icons of 18 px per row, starting at v = 198. For example,
				// index 10 reads from u = 36, v = 216.
				int paletteIndex = item.encodedIndex;
				DrawUtils.drawTexturedQuad(
						itemX - 0x00000001, (float) (itemY - 1),
						paletteIndex % 8 * 18, 198 + paletteIndex / 8 * 18,
						18, 18);
			}
		}
		Lighting.disableLighting();
		GL11.glDisable(0x0000803A);
		GL11.glDisable(0x00000BE2);
	}
}
