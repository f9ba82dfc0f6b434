package unnamed;

/**
 * A notification panel that slides from currentY toward targetY and expires 3.5 seconds after
 * creation.
 */
public final class Toast {
  private String title;
  private String[] lines;
  public float currentY, targetY;
  
  public TimedAnimation animation = new ProgressTimer(275);
  private ZipResourcePack2 pack;
  public boolean visible;
  private long createdAt;
  
  public Toast(final String title, final String[] lines, final float y) {
    this.title = title;
    this.lines = lines;
    currentY = targetY = y;
    createdAt = System.currentTimeMillis();
  }
  
  /**
   * The new slide starts from the previous target, not from the position currently drawn.
   */
  public final void setTargetY(final float y) {
    currentY = targetY;
    this.targetY = y;
    animation.reset();
  }
  
  public static void addPanel(final String title, final String text) {
    ClickGuiScreen.getInstance().addPanel(title, text);
  }
  
  public final boolean isExpired() {
    return (System.currentTimeMillis() - createdAt) > 3500;
  }
  
  public final void render() {
    final var sr = new DownscaleCalculator(DisplayWindow.getInstance());
    final float x = sr.width - 140;
    final var sr1 = new DownscaleCalculator(DisplayWindow.getInstance());
    // Moves from currentY at progress 0 to targetY at progress 1, measured from the screen height.
    // With height 480, currentY -60, targetY -120 and progress 0.5, this gives 390.
    final var y = sr1.height + currentY - (currentY - targetY) * animation.getProgress();
    if (visible) {
      DrawUtils.drawGradientRect(x, y, x + 140, y + 55, 0xCF2E2E2E, 0xCF000000);
      // The expanded view shows up to four lines and no title. The collapsed view shows the title,
      // a divider and up to three lines.
      for (var i = 0; i < lines.length && i <= 3; i++) {
        ClientContext.getInstance().activeState.drawString(lines[i], x + 4, y + 4 + i * 10, -1);
      }
    } else {
      DrawUtils.drawGradientRect(x, y, x + 140, y + 55, 0xCF2E2E2E, 0xCF000000);
      ClientContext.getInstance().activeState.drawString(title, (double) (x + 4), (double) (y + 4), -1);
      DrawUtils.drawRect(x + 4, y + 14.5f, x + 140 - 5, y + 15, 0x2E5E5E5E);
      for (var i = 0; i < lines.length && i <= 2; i++) {
        ClientContext.getInstance().activeState.drawString(lines[i], x + 4, y + 17 + i * 10, -1);
      }
    }
    if (!(DisplayWindow.getInstance().currentScreen instanceof ClickGuiScreen)) {
      ClientContext.getInstance().activeState.drawString(StringConstants.stringTable[117], x + 4, y + 55 - 12, 0x6FFFFFFF);
    }
  }
}
