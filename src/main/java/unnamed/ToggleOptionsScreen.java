/*
 * Screen listing named options, where the entry in currentKey can be switched on or off with two
 * buttons, or left with a back button. A key may name a Feature, an OptionEntry or both; reads
 * prefer the Feature, while writes update every item with that name.
 */
package unnamed;

public final class ToggleOptionsScreen extends ScreenClearer{

private ExecuteCommand command;
private String selectedKey;
private ChunkDecorator decorator;
private SortedStringList list;
private String title = ClientStringTable.strings[876];
private WidgetScreen parentScreen;
public Settings game;
public String currentKey = null;
private ButtonWidget2 falseButton;
private CausedException exception;
private ButtonWidget2 trueButton;

@Override
public final void initGui(){
{
ToggleOptionsScreen screen;
screen = this;
title = GeneralUtils.translate(ClientStringTable.strings[877]);
list = new SortedStringList(ToggleOptionsScreen.this);
list.setButtonIds(7, 8);
// Three 100-wide buttons sit on one row, 4 apart, around the centre; with width 400 they start at
// x 46, 150 and 254. Their ids -1, -2 and 65336 are the ones onComponentSelected checks.
screen.components.add(trueButton = new ButtonWidget2(-1, screen.screenWidth / 2 - 154, screen.screenHeight - 28, 100, 20, GeneralUtils.translate(ClientStringTable.strings[549])));
screen.components.add(falseButton = new ButtonWidget2(-2, screen.screenWidth / 2 - 50, screen.screenHeight - 28, 100, 20, GeneralUtils.translate(ClientStringTable.strings[548])));
screen.components.add(new ButtonWidget2(65336, screen.screenWidth / 2 + 4 + 50, screen.screenHeight - 28, 100, 20, GeneralUtils.translate(StringTable2.strings[743])));
boolean var;
// Without a key both toggle buttons start disabled; drawScreen recomputes them every frame.
var = currentKey != null;
trueButton.enabled = var;
falseButton.enabled = var;
}
}

public ToggleOptionsScreen(WidgetScreen parent, Settings settings){
{
selectedKey = null;
parentScreen = parent;
game = settings;
}
}

public static String setSelectedKey(ToggleOptionsScreen screen, String in){
screen.selectedKey = in;
return in;
}

private static void applyToggle(String key, boolean value){
{
// Every Feature and OptionEntry whose name equals the key is set, so duplicates change together,
// and a key matching nothing changes nothing.
for (Feature feature : Feature.all()) {
if (feature.name.equals(key)){
feature.enabled = value;
}
}
for (OptionEntry entry : OptionRegistry.entries) {
if (entry.label.equals(key)){
entry.required = value;
}
}
}
}

public final void toggleOption(){
{
final Feature il;
il = Feature.find(currentKey);
// A Feature wins over an OptionEntry of the same name, yet applyToggle then sets both to the
// flipped Feature value.
if (il != null){
applyToggle(currentKey, !il.enabled);
} else {
OptionEntry entry;
entry = OptionRegistry.findEntry(currentKey);
if (entry != null){
applyToggle(currentKey, !entry.required);
}
}
}
}

private boolean isEnabled(){
{
final Feature il;
il = Feature.find(currentKey);
if (il != null){
return il.enabled;
}
OptionEntry entry;
entry = OptionRegistry.findEntry(currentKey);
if (entry != null){
return entry.required;
}
// No match reads as off, so only the on button becomes enabled.
return false;
}
}

@Override
public final void drawScreen(int mX, int mY, float partialTicks){
{
super.clearScreen();
ToggleOptionsScreen screen;
screen = this;
// Cleared each frame, so the tooltip appears only if setSelectedKey is called again before the
// check below.
selectedKey = null;
list.render(mX, mY);
drawCenteredString(fontRenderer, title, screen.screenWidth / 2, 20, 16777215);
boolean var;
var = currentKey != null;
// With a key chosen, exactly one button is live: on when currently off, off when currently on.
trueButton.enabled = var && !isEnabled();
falseButton.enabled = var && isEnabled();
super.drawScreen(mX, mY, partialTicks);
if (selectedKey != null){
String tooltip;
tooltip = selectedKey;
if (tooltip != null){
int tooltipX;
int tooltipY;
tooltipX = mX + 12;
tooltipY = mY - 12;
drawGradientRect(tooltipX - 3, tooltipY - 3, tooltipX + screen.fontRenderer.getStringWidth(tooltip) + 3, tooltipY + 8 + 3, -1073741824, -1073741824);
fontRenderer.drawStringWithShadow(tooltip, (float) tooltipX, (float) tooltipY, -1);
}
}
}
}

@Override
public final void onComponentSelected(ButtonWidget2 cb){
{
// Clicks on disabled buttons are ignored.
if (cb.enabled){
if (cb.buttonId == -1){
applyToggle(currentKey, true);
}
if (cb.buttonId == -2){
applyToggle(currentKey, false);
}
if (cb.buttonId == 65336){
minecraft.displayScreen(parentScreen);
}
}
}
}

}
