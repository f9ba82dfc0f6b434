/*
 * Shows a confirmation dialog whose confirm action unlocks only after a countdown from the time of
 * construction. Both drawScreen and mouseClicked recompute the remaining seconds from startTime
 * and use the same hit boxes, so the confirm label's look and whether a click goes through stay in
 * step. Cancel returns to the owner screen. Confirm opens a ConnectingScreen for the stored entry.
 * In mirrored mode there is no confirm label, confirm clicks are ignored and the cancel label sits
 * at the screen center.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Confirmation screen whose confirm action only becomes available after a 10-second countdown.
 */
public final class CountdownConfirmScreen extends WidgetScreen
{
  private Object parentScreen;

  private RequestEntry user;
  private AlwaysActiveTracker resources;
  private boolean mirrored;
  private String message;
  /**
   * Set in the constructor, so the countdown starts when the dialog is created, not when it is
   * first drawn.
   */
  private long startTime;
  private TaskThread2 button;

  /**
   * Screen shown again on cancel and passed on to the ConnectingScreen on confirm.
   */
  private WidgetScreen owner;

  public CountdownConfirmScreen(WidgetScreen parent, RequestEntry user, String message, boolean mirror)
  {
    this.owner = parent;
    this.user = user;

    // Store the time we started this dialog
    this.startTime = System.currentTimeMillis();

    this.message = message;
    this.mirrored = mirror;
  }

  /**
   * Handles a mouse click.
   */
  @Override
  public final void mouseClicked(int mouseX, int mouseY, int button)
  {
    super.mouseClicked(mouseX, mouseY, button);

    // The label's width sets how far the cancel hit box reaches to the right.
    final String text = (this.mirrored) ? LiteralStrings.strings[990] : LiteralStrings.strings[991];
    final float width = minecraft.fontRenderer2.getStringWidth(text);
    // Confirm hit box: a 120 by 10 pixel strip right of center, matching where the countdown text
    // is drawn.
    final boolean onConfirm = mouseX > this.screenWidth / 2 + 20 &&
      mouseX < this.screenWidth / 2 + 140 &&
      mouseY > this.screenHeight / 2 + 40 &&
      mouseY < this.screenHeight / 2 + 50;
    // Cancel hit box starts 130 pixels left of center, or 20 left in mirrored mode, and covers the
    // label's height from 30 to 42 below center.
    final boolean onCancel = ((this.mirrored) ? mouseX > (this.screenWidth/2) - 20 : mouseX > (this.screenWidth / 2) - 130) &&
        ((this.mirrored) ? mouseX < this.screenWidth/2 + (-20) + width / 0.5f : mouseX < this.screenWidth/2 + (-130) + width / 0.5f) &&
        mouseY > this.screenHeight/2 + 30 &&
        mouseY < this.screenHeight/2 + 42;

    // Cancel works at any time, even while the countdown is still running.
    if (onCancel)
    {
      final DisplayWindow parent = DisplayWindow.getInstance();
      parent.soundHandler.addSound(ProjectileEntity.createWithSpeed(
          new ResourceLocation(StringTable2.values[105]), 1.0F));
      parent.displayScreen(this.owner);
    }

    // Open the progress screen once the countdown has run out
    if (onConfirm && !mirrored)
    {
      final DisplayWindow parent = DisplayWindow.getInstance();
      parent.soundHandler.addSound(ProjectileEntity.createWithSpeed(
          new ResourceLocation(StringTable2.values[105]), 1.0F));

      // Determine how many seconds remain
      int seconds = (this.startTime == 0L) ? 10 :
          (int)((10999L - (System.currentTimeMillis() - this.startTime)) / 1000L);

      // 10999 minus elapsed milliseconds, divided by 1000, counts down: 999 ms elapsed gives 10,
      // 1000 gives 9, 9999 gives 1, and 10000 gives 0, which unlocks the confirm action. Later
      // times give zero or negative values, which still pass.
      if (seconds <= 0)
        parent.displayScreen(new ConnectingScreen(this.owner, parent, this.user));
    }
  }

  /**
   * Draws the screen and all the components in it. Args : mouseX, mouseY, renderPartialTicks
   */
  @Override
  public final void drawScreen(int mouseX, int mouseY, float partialTicks)
  {
    super.drawScreen(mouseX, mouseY, partialTicks);
    this.drawBackground();

    // Determine how many seconds remain
    int seconds = (this.startTime == 0L) ? 10 :
      (int)((10999L - (System.currentTimeMillis() - this.startTime)) / 1000L);

    final String text = (this.mirrored) ? LiteralStrings.strings[990] : LiteralStrings.strings[991];
    // While seconds is positive, the count is appended between two table strings. Otherwise a
    // fixed suffix is used.
    final String second = LiteralStrings.strings[992] +
      ((seconds > 0) ? (StringTable2.values[21] + seconds  + StringTable2.values[22]) : StringTable2.values[3]);
    final String diff = (this.mirrored) ? LiteralStrings.strings[993] +
      Action2.actionName + LiteralStrings.strings[994] : LiteralStrings.strings[995];
    final float width = minecraft.fontRenderer2.getStringWidth(text);

    final boolean onConfirm = mouseX > this.screenWidth / 2 + 20 &&
      mouseX < this.screenWidth / 2 + 140 &&
      mouseY > this.screenHeight / 2 + 40 &&
      mouseY < this.screenHeight / 2 + 50;
    final boolean onCancel = ((this.mirrored) ? mouseX > (this.screenWidth/2) - 20 : mouseX > (this.screenWidth / 2) - 130) &&
        ((this.mirrored) ? mouseX < this.screenWidth/2 + (-20) + width / 0.52f : mouseX < this.screenWidth/2 + (-130) + width / 0.52f) &&
        mouseY > this.screenHeight/2 + 30 &&
        mouseY < this.screenHeight/2 + 42;

    // Draw background frame
    RenderHelper.drawRoundedRectFilled(this.screenWidth/2 + (-140), this.screenHeight/2 + (-100),
        this.screenWidth/2 + 140, this.screenHeight/2 + 50, 8.0, 0x4fff0000);

    // Draw timeout text
    GL11.glPushMatrix();
    // Coordinates are divided by 0.52 so the scaled text lands on real screen positions. With a
    // center of 200, x becomes (int)(220 / 0.52) = 423, which maps back to about 220.
    GL11.glScalef(0.52f, 0.52f, 0.52f);
    if (!this.mirrored) {
      // Hovering shows white. Otherwise a dimmer grey marks a running countdown and a lighter grey
      // marks an unlocked confirm.
      minecraft.fontRenderer2.drawString(second, (float)(int)(((this.screenWidth / 2) + 20) / 0.52f),
          (float)(int)(((this.screenHeight / 2) + 40) / 0.52f),
          (onConfirm) ? 0xffffffff : (seconds > 0) ? 0xffb2b2b2 : 0xffe2e2e2);
    }
    GL11.glPopMatrix();

    // Draw the wrapped message lines
    GL11.glPushMatrix();
    GL11.glScalef(1f, 1f, 1f);
    // The message is wrapped to a maximum width of 50, then split into lines on a table separator.
    StringifyingReader wrapper = TextWrapper.reader(this.message).setMaxWidth(50);
    wrapper.quoted = false;
    String[] quote = wrapper.render().split(StringTable2.values[106]);
    int i = 0;
    // Each line is drawn 20 pixels below the last, starting 70 above center. The shared counter i
    // places the extra non-mirrored line right after them.
    for (String instruct : quote)
    {
      minecraft.fontRenderer2.drawString(instruct, (int)(float)(this.screenWidth / 2),
          (int)(float)(this.screenHeight / 2 + -70 + (i++) * 20), 0xffffffff);
    }
    if (!this.mirrored) {
      minecraft.fontRenderer2.drawString(LiteralStrings.strings[996] +
              Action2.targetName + LiteralStrings.strings[997] + Action2.keyName + LiteralStrings.strings[998],
          (int)(float)(this.screenWidth / 2),
          (int)(float)(this.screenHeight / 2 + -70 + (i++) * 20), 0xffffffff);
    }
    GL11.glPopMatrix();

    // Heading line, 90 pixels above center, above the message.
    minecraft.fontRenderer2.drawString(diff, this.screenWidth / 2, this.screenHeight / 2 + -90, 0xffffffff);

    // Draw the buttons
    if (this.mirrored)
      minecraft.fontRenderer2.drawString(text, this.screenWidth / 2, this.screenHeight / 2 + 30,
          (onCancel) ? 0xffffffff : 0xffe2e2e2);
    else
      minecraft.fontRenderer2.drawString(text, (float)(this.screenWidth / 2 + -130), (float)(this.screenHeight / 2 + 30),
        (onCancel) ? 0xffffffff : 0xffe2e2e2);
  }
}
