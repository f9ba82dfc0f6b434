/*
 * Draws one options row with a title on the left and a value between two arrow icons, and cycles
 * the value through the setting's option list when an arrow region is clicked, wrapping at both
 * ends. mouseClicked saves the outgoing value in selectedEntry, stores the new value on the
 * setting and sets scrollMode. drawScreen then slides both values past each other over later
 * frames, growing scrollOffset to 50, and returns to idle. Clicks are ignored while a slide runs,
 * so each animation finishes before the next change starts. Rows whose title ends with a given
 * suffix draw their value centered, with an extra string, instead of left-aligned.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class TextSelectorButton extends GuiComponent {
  // 0 = idle, 1 = sliding after a left-arrow click, 2 = sliding after a right-arrow click
  private int scrollMode;
  private ByteTag byteTag;
  private ResourceLocation leftArrow;
  private ResourceLocation rightArrow;
  private Bounds3 hoverTexture;
  /**
   * Value shown before the latest click; it is drawn sliding out and is only read while scrollMode
   * is nonzero.
   */
  private String selectedEntry;
  /**
   * Pixels travelled by the slide, from 0 up to 50; at 50 the new value sits exactly where the
   * idle value is drawn.
   */
  private float scrollOffset;
  private AimMovement labelFont;

  @Override
  public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
    // Hit regions are multiplied by guiScale to match mouse coordinates. The right region spans
    // width-48 to width-10 and the left spans width-92 to width-48, wider than the arrow icons.
    boolean hoveringArea = mouseY > (this.y + this.yOffset) * this.guiScale
        && mouseY < (this.y + 10 + this.yOffset) * this.guiScale;
    boolean hoveringRightArrow = mouseX > (this.x + this.width - 48) * this.guiScale
        && mouseX < (this.x + this.width - 10) * this.guiScale && hoveringArea;
    boolean hoveringLeftArrow = mouseX > (this.x + this.width - 92) * this.guiScale
        && mouseX < (this.x + this.width - 48) * this.guiScale && hoveringArea;

    // The title switches to the second colour pair while either arrow is hovered; reserved20 picks
    // between two palettes here and in each colour below.
    ClientContext.getInstance().fontRenderer.drawString(this.setting.title.toUpperCase(), this.x + 10, this.y + 2,
        !hoveringLeftArrow && !hoveringRightArrow
            ? (OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.leafTint : ColorConstants.diamondTint)
            : (OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.sandTint : ColorConstants.ironTint));

    // Rows whose title ends with this suffix take the centered layout in the else branches below.
    if (!this.setting.title.toLowerCase().endsWith(StringTable2.values[924])) {
      if (this.scrollMode == 0) {
        ClientContext.getInstance().fontRenderer.drawString(this.setting.getStringValue(), this.x + this.width - 48, this.y + 2,
            OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.leafTint : ColorConstants.diamondTint);
      } else {
        boolean scrollingLeft = this.scrollMode == 1;
        // The outgoing value leaves in the arrow's direction: left mode moves it right of
        // width-48, right mode moves it left.
        ClientContext.getInstance().fontRenderer.drawString(this.selectedEntry,
            this.x + this.width - 48 - (scrollingLeft ? -this.scrollOffset : this.scrollOffset), this.y + 2,
            OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.leafTint : ColorConstants.diamondTint);

        if (scrollingLeft) {
          // Entering from the left, the new value starts at width-98 and reaches width-48 at
          // offset 50; at offset 20 it is at width-78 while the old value is at width-28.
          ClientContext.getInstance().fontRenderer.drawString(this.setting.getStringValue(), this.x + this.width - 98 + this.scrollOffset,
              this.y + 2, OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.leafTint : ColorConstants.diamondTint);
        } else {
          ClientContext.getInstance().fontRenderer.drawString(this.setting.getStringValue(), this.x + this.width + 2 - this.scrollOffset,
              this.y + 2, OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.leafTint : ColorConstants.diamondTint);
        }

        // Resetting only on the frame after the offset reaches 50 lets that frame draw both texts
        // at their final positions first.
        if (this.scrollOffset >= 50.0F) {
          this.scrollMode = 0;
          this.scrollOffset = 0.0F;
        } else {
          // The step comes from computeZoomLevel of a value that grows with the offset, so the
          // pace per frame depends on progress; the clamp stops the offset passing 50.
          float stepSize = EditorScreen.computeZoomLevel(50.0F + this.scrollOffset * 15.0F);

          if (this.scrollOffset + stepSize >= 50.0F) {
            this.scrollOffset = 50.0F;
          } else {
            this.scrollOffset += stepSize;
          }
        }

        // These rectangles are drawn after the text so they cover the parts of the sliding strings
        // that leave the value area on either side.
        DrawUtils.drawRect(this.x + this.width - 130, this.y + 2, this.x + this.width - 72, this.y + 12,
            OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.quartzTint : ColorConstants.lapisTint);
        DrawUtils.drawRect(this.x + this.width - 22, this.y + 2, this.x + this.width + 4, this.y + 12,
            OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.quartzTint : ColorConstants.lapisTint);
      }
    } else if (this.scrollMode == 0) {
      // The value is centered on width-47.5 by subtracting half its measured width.
      float textWidth = (float) ClientContext.getInstance().fontRenderer.getStringWidth(this.setting.getStringValue());
      ClientContext.getInstance().fontRenderer.drawString(this.setting.getStringValue(), (float) (this.x + this.width) - 47.5F - textWidth / 2.0F,
          (float) this.y + 2.5F, -16777216);
      // The extra string is drawn half a unit left of and above the value, using the same
      // centering width.
      ClientContext.getInstance().fontRenderer.drawString(
          StringTable2.values[90] + this.setting.value + this.setting.value,
          (float) (this.x + this.width - 48) - textWidth / 2.0F, this.y + 2, -16777216
      );
    } else {
      boolean scrollingLeft = this.scrollMode == 1;
      ClientContext.getInstance().fontRenderer.drawString(this.selectedEntry,
          this.x + this.width - 48 - (scrollingLeft ? -this.scrollOffset : this.scrollOffset), this.y + 2,
          OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.leafTint : ColorConstants.diamondTint);
      // The width is measured from the new value and centers both the incoming value and its extra
      // string during the slide.
      float textWidth = (float) ClientContext.getInstance().fontRenderer.getStringWidth(this.setting.getStringValue());

      if (scrollingLeft) {
        // From the left the centered value travels from width-97.5 to width-47.5, the same 50
        // units as the text rows.
        ClientContext.getInstance().fontRenderer.drawString(
            this.setting.getStringValue(), (float) (this.x + this.width) - 97.5F - textWidth / 2.0F + this.scrollOffset,
            (float) this.y + 2.5F, -16777216
        );
        ClientContext.getInstance().fontRenderer.drawString(
            StringTable2.values[90] + this.setting.value + this.setting.value,
            (float) (this.x + this.width - 98) - textWidth / 2.0F + this.scrollOffset, this.y + 2, -16777216
        );
      } else {
        // This starts at width + 2.5 and settles on width - 47.5 at offset 50.
        ClientContext.getInstance().fontRenderer.drawString(
            this.setting.getStringValue(), (float) (this.x + this.width) + 2.5F - textWidth / 2.0F - this.scrollOffset,
            (float) this.y + 2.5F, -16777216
        );
        ClientContext.getInstance().fontRenderer.drawString(
            StringTable2.values[90] + this.setting.value + this.setting.value,
            (float) (this.x + this.width + 2) - textWidth / 2.0F - this.scrollOffset, this.y + 2, -16777216
        );
      }

      // Same advance and reset as the text layout, so both layouts take the same number of frames.
      if (this.scrollOffset >= 50.0F) {
        this.scrollMode = 0;
        this.scrollOffset = 0.0F;
      } else {
        float stepSize = EditorScreen.computeZoomLevel(50.0F + this.scrollOffset * 15.0F);

        if (this.scrollOffset + stepSize >= 50.0F) {
          this.scrollOffset = 50.0F;
        } else {
          this.scrollOffset += stepSize;
        }
      }

      // Same masks as the text layout, drawn after the moving text.
      DrawUtils.drawRect(this.x + this.width - 130, this.y + 2, this.x + this.width - 72, this.y + 12,
          OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.quartzTint : ColorConstants.lapisTint);
      DrawUtils.drawRect(this.x + this.width - 22, this.y + 2, this.x + this.width + 4, this.y + 12,
          OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.quartzTint : ColorConstants.lapisTint);
    }

    // Arrows are tinted white or black by the palette flag and drawn at 0.8 alpha when their
    // region is hovered, else 0.45.
    float colorValue = OptionsMenu.reserved20.getBooleanValue() ? 1.0F : 0.0F;
    GL11.glColor4f(colorValue, colorValue, colorValue, hoveringLeftArrow ? 0.8F : 0.45F);
    // The icons sit at width-82 and width-22, inside their click regions but not filling them.
    RenderHelper.drawTextureAt(this.leftArrow, 4.0F, this.x + this.width - 82, this.y + 3);
    GL11.glColor4f(colorValue, colorValue, colorValue, hoveringRightArrow ? 0.8F : 0.45F);
    RenderHelper.drawTextureAt(this.rightArrow, 4.0F, this.x + this.width - 22, this.y + 3);
  }

  @Override
  public final void mouseClicked(int mouseX, int mouseY, int mouseButton) {
    // Same hit regions as drawScreen; mouseButton is not checked, so any button counts.
    boolean hoveringRightArrow = mouseX > (this.x + this.width - 48) * this.guiScale
        && mouseX < (this.x + this.width - 10) * this.guiScale
        && mouseY > (this.y + this.yOffset) * this.guiScale
        && mouseY < (this.y + 10 + this.yOffset) * this.guiScale;
    boolean hoveringLeftArrow = mouseX > (this.x + this.width - 92) * this.guiScale
        && mouseX < (this.x + this.width - 48) * this.guiScale
        && mouseY > (this.y + this.yOffset) * this.guiScale
        && mouseY < (this.y + 10 + this.yOffset) * this.guiScale;

    // Starting a change mid-slide would replace selectedEntry during the animation. The sound
    // plays before any match is found, so it also plays when the current value matches no option
    // and nothing changes.
    if ((hoveringLeftArrow || hoveringRightArrow) && this.scrollMode == 0) {
      DisplayWindow.getInstance().soundHandler
          .addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.values[105]), 1.0F));

      // Finds the current value's index by a case-insensitive match; only the first match is used
      // because each branch returns. With options A, B, C and value C, right wraps to A and left
      // selects B.
      for (int i = 0; i < this.setting.options.length; ++i) {
        if (this.setting.options[i].toLowerCase().equalsIgnoreCase(this.setting.getStringValue())) {
          // Saved before setValue so drawScreen can slide the old value out.
          this.selectedEntry = this.setting.getStringValue();

          if (hoveringRightArrow) {
            // Past the last entry, the right arrow wraps to the first.
            if (i + 1 >= this.setting.options.length) {
              this.scrollMode = 2;
              this.setting.setValue(this.setting.options[0], true);
            } else {
              this.scrollMode = 2;
              this.setting.setValue(this.setting.options[i + 1], true);
            }

            return;
          }

          if (hoveringLeftArrow) {
            // Before the first entry, the left arrow wraps to the last.
            if (i - 1 < 0) {
              this.scrollMode = 1;
              this.setting.setValue(this.setting.options[this.setting.options.length - 1], true);
            } else {
              this.scrollMode = 1;
              this.setting.setValue(this.setting.options[i - 1], true);
            }

            return;
          }
        }
      }
    }

  }

  /**
   * Starts idle at offset 0 with a fixed row height of 12; drawScreen reads the setting's title
   * and value, so the setting is needed before the first draw.
   */
  public TextSelectorButton(Setting setting, float scale) {
    super(scale);
    this.scrollMode = 0;
    this.leftArrow = new ResourceLocation(StringTable3.literals[4]);
    this.rightArrow = new ResourceLocation(StringTable3.literals[5]);
    this.scrollOffset = 0.0F;
    this.setting = setting;
    this.height = 12;
  }
}
