/*
 * Renders the game's chat inside a bottom-anchored widget whose size follows its own width,
 * height-cap and scale settings. The RenderEvent handler counts recently added chat lines, stores
 * that count in lastLayerIndex, draws the live chat and sets the widget's bounds. The
 * RenderWrapper handler reads the same field: while the editor screen is open and the count is
 * zero, it draws a sample ChatPanel instead so the box still has a size. The constructor needs
 * display already set, because several setting defaults are read from the game's chat options.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ProgressBarWidget extends Widget2 {
 public Setting cachedY;
 public Setting cloudListId;
 public Setting ClickEvent;
 public Setting cloudTexFlag;
 public Setting seedHint;
 public Setting swampColorMap;
 public Setting modeToggle;
 public Setting moreOptions;
 public Setting WorldEvent;
 /**
  * Count of recent lines from the last RenderEvent. Because it starts at 0, the preview can draw
  * before any RenderEvent has run.
  */
 private int lastLayerIndex = 0;
 public Setting bonusItemsTouched;
 public Setting optionsSetting;
 public Setting scaleSetting;
 public Setting ChatMessage;
 public Setting modeSetting;
 public Setting depthCache;
 public Setting cachedViewDist;

 /**
  * Builds a new ChatPanel on every call and sizes the widget from how many lines that panel drew.
  * For example, if the panel draws 9 lines, that gives 81 pixels, and at scale 50 the height is
  * min(cap, 81) * 0.5 = 40.5.
  */
 public final void drawOverlay(RenderWrapper i) {
  // Draws a sample chat while the editor screen is open and no recent lines are shown
  if (this.isEnabled() && lastLayerIndex == 0 && this.display.currentScreen instanceof EditorScreen) {
   GL11.glPushMatrix();
   applyTransform(i.model);
   ChatPanel preview = new ChatPanel(this.display);
   preview.addMessage(new PlainTextNode(StringTable.strings[526]));
   preview.addMessage(new PlainTextNode(Strings.strings[3]));
   preview.addMessage(new PlainTextNode(StringTable.strings[527]));
   preview.addMessage(new PlainTextNode(Strings.strings[3]));
   preview.addMessage(new PlainTextNode(StringTable.strings[528]));
   preview.addMessage(new PlainTextNode(StringTable.strings[529]));
   preview.addMessage(new PlainTextNode(StringTable.strings[530]));
   preview.addMessage(new PlainTextNode(Strings.strings[3]));
   preview.addMessage(new PlainTextNode(StringTable.strings[526]));
   // Passes false here, where the live path passes cloudTexFlag.
   preview.drawChat(this.display.ingameGui.updateCounter, false);
   // Here the 4-pixel width padding is added without scaling, while the live path at the end
   // multiplies it by scale / 100.
   setBounds(((Integer) this.cachedY.value).intValue() + 4.0F,
     Math.min(this.getMaxValue(), preview.drawnLines.size() * 9) * ((Float) this.scaleSetting.value).floatValue() / 100.0F);
   GL11.glPopMatrix();
  }
 }

 /**
  * The cap is the focused height when the parent is a ItemInventory and the unfocused height
  * otherwise.
  */
 private int getMaxValue() {
  if (this.display.currentScreen instanceof ItemInventory) {
   return (Integer) this.ChatMessage.value;
  }
  return (Integer) this.bonusItemsTouched.value;
 }

 /**
  * Anchors the widget to the bottom, offset 26 pixels upward, before any setting is created.
  */
 public ProgressBarWidget() {
  super(StringTable.strings[508]);
  this.setAnchor(Anchor.bottom);
  this.setOffset(0.0F, -26.0F);
  this.dirty = false;

  Setting swampColor = new Setting(this, StringTable.strings[509])
    .setValue(Float.valueOf(100.0F), true)
    .range(Float.valueOf(0.05F), Float.valueOf(100.0F));
  swampColor.suffix = Strings.strings[93];
  swampColor.type = SettingType.MAIN;
  this.swampColorMap = swampColor;

  Setting viewDist = new Setting(this, StringTable.strings[510]).setValue(Boolean.FALSE, true);
  viewDist.type = SettingType.EXTRA;
  this.cachedViewDist = viewDist;

  Setting listId = new Setting(this, StringTable.strings[511]).setValue(Boolean.TRUE, true);
  listId.type = SettingType.EXTRA;
  this.cloudListId = listId;

  // The four header settings share one name, Strings.strings[151], and are kept in no field.
  Setting firstHeader = new Setting(this, Strings.strings[151]).setValue(StringTable5.strings[592], true);
  firstHeader.type = SettingType.MAIN;

  Setting mode = new Setting(this, StringTable5.strings[593], StringTable.strings[512])
    .setValue(Strings.strings[88], true);
  // The default is the first of the three options. Both moreOptions and depthCache check their
  // visibility against the third option.
  mode.options = new String[]{Strings.strings[88], Strings.strings[271], Strings.strings[499]};
  mode.type = SettingType.MAIN;
  this.modeSetting = mode;

  Setting toggle = new Setting(this, StringTable.strings[513], StringTable.strings[514])
    .setValue(Boolean.TRUE, true);
  toggle.type = SettingType.MAIN;
  this.modeToggle = toggle;

  Setting options = new Setting(this, StringTable4.constants[746]).setValue(Strings.strings[272], true);
  options.options = new String[]{Strings.strings[272], LiteralStrings.strings[917]};
  options.type = SettingType.MAIN;
  // Shown unless the third mode is selected.
  options.condition = () -> !this.modeSetting.value.equals(Strings.strings[499]);
  this.moreOptions = options;

  // The defaults come from the game's chat settings when this is constructed, mapped to pixels the
  // way ChatPanel maps them when this widget is off, so display must already be set.
  Setting width = new Setting(this, Strings.strings[193])
    .setValue(ChatPanel.toChatHeight(this.display.gameSettings.chatTitle), true)
    .range(Integer.valueOf(40), Integer.valueOf(320));
  width.suffix = ClientStrings.stringTable[118];
  width.type = SettingType.MAIN;
  width.condition = this::isEnabled;
  this.cachedY = width;

  Setting focusedHeight = new Setting(this, StringTable.strings[515])
    .setValue(ChatPanel.toChatWidth(this.display.gameSettings.expandedWidth), true)
    .range(Integer.valueOf(20), Integer.valueOf(180));
  focusedHeight.suffix = ClientStrings.stringTable[118];
  focusedHeight.type = SettingType.MAIN;
  focusedHeight.condition = this::isEnabled;
  this.ChatMessage = focusedHeight;

  Setting unfocusedHeight = new Setting(this, StringTable.strings[516])
    .setValue(ChatPanel.toChatWidth(this.display.gameSettings.collapsedWidth), true)
    .range(Integer.valueOf(20), Integer.valueOf(180));
  unfocusedHeight.suffix = ClientStrings.stringTable[118];
  unfocusedHeight.type = SettingType.MAIN;
  unfocusedHeight.condition = this::isEnabled;
  this.bonusItemsTouched = unfocusedHeight;

  // Starts at Integer.MIN_VALUE and accepts the whole int range.
  Setting depth = new Setting(this, StringTable5.strings[605])
    .setValue(Integer.valueOf(Integer.MIN_VALUE), true)
    .range(Integer.valueOf(Integer.MIN_VALUE), Integer.valueOf(Integer.MAX_VALUE));
  depth.type = SettingType.MAIN;
  // Hidden only when the third mode is selected and modeToggle is off. Every other combination
  // shows it.
  depth.condition = () -> !(this.modeSetting.value.equals(Strings.strings[499])
    && !(Boolean) this.modeToggle.value);
  this.depthCache = depth;

  Setting secondHeader = new Setting(this, Strings.strings[151]).setValue(StringTable5.strings[589], true);
  secondHeader.type = SettingType.MAIN;

  Setting world = new Setting(this, LiteralStrings.strings[918]).setValue(Boolean.TRUE, true);
  world.type = SettingType.MAIN;
  this.WorldEvent = world;

  Setting click = new Setting(this, StringTable.strings[517])
    .setValue(Float.valueOf(100.0F), true)
    .range(Float.valueOf(0.0F), Float.valueOf(100.0F));
  click.suffix = Strings.strings[93];
  click.type = SettingType.MAIN;
  this.ClickEvent = click;

  Setting scale = new Setting(this, StringTable.strings[518])
    .setValue(Float.valueOf(100.0F), true)
    .range(Float.valueOf(0.0F), Float.valueOf(100.0F));
  scale.suffix = Strings.strings[93];
  scale.type = SettingType.MAIN;
  scale.condition = this::isEnabled;
  this.scaleSetting = scale;

  Setting thirdHeader = new Setting(this, Strings.strings[151]).setValue(StringTable.strings[519], true);
  thirdHeader.type = SettingType.EXTRA;

  Setting texFlag = new Setting(this, StringTable.strings[520]).setValue(Boolean.FALSE, true);
  texFlag.type = SettingType.EXTRA;
  this.cloudTexFlag = texFlag;

  Setting optionsValue = new Setting(this, StringTable.strings[521])
    .setValue(Float.valueOf(8.0F), true)
    .range(Float.valueOf(0.25F), Float.valueOf(10.0F));
  optionsValue.type = SettingType.EXTRA;
  // Shown only while cloudTexFlag is true. The same flag is passed to drawChat in the live path.
  optionsValue.condition = () -> (Boolean) this.cloudTexFlag.value;
  this.optionsSetting = optionsValue;

  Setting fourthHeader = new Setting(this, Strings.strings[151]).setValue(StringTable.strings[522], true);
  fourthHeader.type = SettingType.EXTRA;
  // This header and seedHint appear only while the widget is disabled.
  fourthHeader.condition = () -> !this.isEnabled();

  Setting hint = new Setting(this, StringTable.strings[523])
    .setValue(Float.valueOf(0.0F), true)
    .range(Float.valueOf(-14.0F), Float.valueOf(32.0F));
  hint.suffix = ClientStrings.stringTable[118];
  hint.type = SettingType.EXTRA;
  hint.condition = () -> !this.isEnabled();
  this.seedHint = hint;

  this.tooltip = StringTable.strings[524];
  this.setLabels(new String[]{StringTable.strings[525]});
  // Each method reference resolves to the drawOverlay overload whose parameter matches the event
  // class.
  this.addListener(RenderWrapper.class, this::drawOverlay);
  this.addListener(RenderEvent.class, this::drawOverlay);
 }

 public final void drawOverlay(RenderEvent i) {
  if (!this.isEnabled()) {
   return;
  }
  // Lines are 9 pixels tall, so a chat height of 180 allows at most 20 lines to be checked.
  int maxLines = this.display.ingameGui.chatGui.getChatHeight() / 9;
  int recentLines = 0;
  // Count the visible lines that are younger than 200 ticks
  for (int index = 0; index + this.display.ingameGui.chatGui.scrollPosition < this.display.ingameGui.chatGui.drawnLines.size()
    && index < maxLines; index++) {
   StackEntry line = this.display.ingameGui.chatGui.drawnLines.get(index + this.display.ingameGui.chatGui.scrollPosition);
   if (line != null) {
    int counter = this.display.ingameGui.updateCounter;
    // updateCounter acts as the current tick and line.index as the line's tick. A difference of
    // 199 still counts as recent.
    if (counter - line.index < 200) {
     recentLines++;
    }
   }
  }
  this.lastLayerIndex = recentLines;
  // Draws the live chat unless the editor is open with no recent lines. That case is the only one
  // the RenderWrapper handler draws, so the two never both draw.
  if (this.lastLayerIndex != 0 || !(this.display.currentScreen instanceof EditorScreen)) {
   // applyTransform changes the current matrix, and the matching pop restores it for whatever renders
   // next.
   GL11.glPushMatrix();
   applyTransform(i.resolution);
   // Inside a ItemInventory every drawn line counts toward the height. Elsewhere only recent lines
   // count, so the box shrinks as lines age.
   int linesHeight = this.display.currentScreen instanceof ItemInventory
     ? this.display.ingameGui.chatGui.drawnLines.size() * 9
     : this.lastLayerIndex * 9;
   this.display.ingameGui.chatGui.drawChat(this.display.ingameGui.updateCounter, this.cloudTexFlag.getBooleanValue());
   // Width is cachedY plus 4 * scale / 100, and height is min(cap, linesHeight) * scale / 100. For
   // example, width 320, scale 50 and 5 recent lines outside an ItemInventory give a width of 322
   // and a height of min(cap, 45) * 0.5 = 22.5.
   setBounds(((Integer) this.cachedY.value).intValue()
     + 4.0F * ((Float) this.scaleSetting.value).floatValue() / 100.0F,
     Math.min(this.getMaxValue(), linesHeight) * ((Float) this.scaleSetting.value).floatValue() / 100.0F);
   GL11.glPopMatrix();
  }
 }
}
