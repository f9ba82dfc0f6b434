/*
 * Extends an inventory screen with a column of active status effects drawn to the left of the
 * container. initGui decides from ClientContext settings, and from whether the player has any
 * effects, whether to show the column. It may also shift guiLeft to make room, and it records its
 * decision in hasActivePotionEffects. drawScreen reads that flag and, after the base screen, draws
 * one 32-pixel entry per effect holding an icon, a localized name with amplifier suffix, and the
 * remaining duration.
 */
package unnamed;

import java.util.Collection;

import org.lwjgl.opengl.GL11;

public abstract class InventoryEffectRenderer extends AbstractInventoryGui
{
   private ThornsEnchantment thorns;

    /** True if there is some kind of potion effect on the player */
   private boolean hasActivePotionEffects;

   private Object effectPanel;

   private Object panelLayout;

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        // The base screen is drawn first so the effect column is painted over it.
        super.drawScreen(mouseX, mouseY, partialTicks);

        // Only initGui sets this, and nothing here clears it, so once true it stays true for this
        // screen.
        if (this.hasActivePotionEffects)
        {
            InventoryEffectRenderer self = this;
            // The column starts 124 pixels left of the container's left edge.
            int x = this.guiLeft - 124;
            int y = self.guiTop;
            AbstractCombatEntity motion;
            Collection effects;

            if (!(effects = (motion = self.minecraft.context).activeEffects.values()).isEmpty())
            {
                GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                GL11.glDisable(2896);
                // Default step is 33 pixels, one more than the 32-pixel background height.
                int spacing = 33;

                if (effects.size() > 5)
                {
                    // Past five entries the step shrinks so the last entry still starts 132 pixels
                    // below the first; e.g. 7 effects give 132/6 = 22, 12 give 132/11 = 12.
                    spacing = 132 / (effects.size() - 1);
                }

                AbstractCombatEntity motion1;
                for (EffectInstance effect : (Collection<EffectInstance>)(motion1 = self.minecraft.context).activeEffects.values())
                {
                    StatusEffect[] allEffects = StatusEffect.ALL;
                    // The effect's potionId indexes straight into StatusEffect.ALL.
                    StatusEffect potion = allEffects[effect.potionId];
                    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                    DisplayWindow mc1;
                    (mc1 = self.minecraft).renderer2.bindTexture(slotTexture);
                    // The background is the 140x32 region of the slot texture starting at (0,
                    // 166).
                    this.drawTexturedQuad(x, y, 0.0F, 166.0F, 140, 32);

                    if (potion.hasDuration())
                    {
                        int iconIndex = potion.encodedIndex;
                        // Icons sit in rows of eight 18x18 cells starting at v = 198; e.g. index
                        // 10 gives u = 36, v = 216.
                        this.drawTexturedQuad((float)(x + 6), (float)(y + 7), (float)(0 + iconIndex % 8 * 18), (float)(198 + iconIndex / 8 * 18), 18, 18);
                    }

                    String name = TaskHub.format(potion.name);

                    // Amplifiers 1 to 3 append a separator and a localized suffix from the string
                    // table; amplifier 0 or anything above 3 shows the name alone.
                    if (effect.getAmplifier() == 1)
                    {
                        name = name + StringTable2.constants[113] + TaskHub.format(StringTable4.constants[319]);
                    }
                    else if (effect.getAmplifier() == 2)
                    {
                        name = name + StringTable2.constants[113] + TaskHub.format(StringTable4.constants[320]);
                    }
                    else if (effect.getAmplifier() == 3)
                    {
                        name = name + StringTable2.constants[113] + TaskHub.format(StringTable4.constants[321]);
                    }

                    // The name is drawn in white (0xFFFFFF) right of the icon, and the duration
                    // one line below in grey (0x7F7F7F).
                    self.fontRenderer.drawString(name, (float)(x + 10 + 18), (float)(y + 6), 16777215);
                    String durationText = StatusEffect.getDurationString(effect);
                    self.fontRenderer.drawString(durationText, (float)(x + 10 + 18), (float)(y + 6 + 10), 8355711);
                    y += spacing;
                }
            }
        }
    }

    public InventoryEffectRenderer(AbstractContainer container)
    {
        super(container);
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void initGui()
    {
        super.initGui();
        ClientContext mc;
        PotionEffectHud label;
        ClientContext mc1;
        Setting setting;
        // The panel can be enabled two ways: with the effects HUD on, its overlay setting decides;
        // with it off, the mouse setting decides.
        int enabledInMode = (label = (mc = ClientContext.getInstance()).modules.potionEffects).isOpen() && ((Boolean)(setting = (mc1 = ClientContext.getInstance()).modules.potionEffects.overlayToggle).value).booleanValue() ? 1 : 0;
        ClientContext mc2;
        PotionEffectHud label1;
        ClientContext mc3;
        Setting setting1;
        // This second route applies only when the HUD is not open, so for one isOpen result at
        // most one of the two flags is 1.
        int enabledOutOfMode = !(label1 = (mc2 = ClientContext.getInstance()).modules.potionEffects).isOpen() && ((Boolean)(setting1 = (mc3 = ClientContext.getInstance()).state.effectToggle).value).booleanValue() ? 1 : 0;
        AbstractCombatEntity motion;

        // The effects panel is shown only when effects are active and the setting for the current mode is on
        if (!(motion = this.minecraft.context).activeEffects.values().isEmpty() && (enabledInMode != 0 || enabledOutOfMode != 0))
        {
            ClientContext mc4;
            Setting setting2;
            if ((Boolean)(setting2 = (mc4 = ClientContext.getInstance()).state.effectOverlayToggle).value)
            {
                // With this toggle on, guiLeft ends 60 pixels right of centred; e.g. screen 400
                // and gui 176 give 160 + 12 = 172 instead of 112. Otherwise guiLeft keeps the
                // value from super.initGui.
                this.guiLeft = 160 + (this.screenWidth - this.guiWidth - 200) / 2;
            }

            this.hasActivePotionEffects = true;
        }
    }
}
