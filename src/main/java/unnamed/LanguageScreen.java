/*
 * Lets the player pick a display language from a scrolling list and return to the screen that
 * opened it. The constructor stores the parent screen, the options object and the language map.
 * initGui then creates two buttons and the list, and onComponentSelected routes each click by
 * button id. drawScreen draws the list first, then the title and a grey hint line, and finally the
 * inherited widgets on top.
 */
package unnamed;

public class LanguageScreen extends WidgetScreen {

    //选项按钮
    private Button2 optionsButton;

    //完成按钮
    private Button2 doneButton;

    //选择列表
    private LanguageList scrollList;

    private WatchRegisteringVisitor textureManager;

    //上级界面，按下完成按钮后返回该界面
    private WidgetScreen host;

    private StructurePieces layoutHelper;

    /**
     * Supplies the options button's label and applies its click, so it must be set before initGui
     * runs.
     */
    private GameOptions resourceLoader;

    //语言映射
    private ResourceEntryMap language;

    /**
     * 界面初始化
     */
    @Override
    public final void initGui() {
        //按键
        this.components.add(this.optionsButton = new Button2(100, this.screenWidth / 2 - 155, this.screenHeight - 38, ActionListener2.settingKey, this.resourceLoader.formatOptionLabel(ActionListener2.settingKey)));
        // Id 6 is the Done button. It sits 160 px to the right of the options button, and both are
        // 38 px above the bottom edge.
        this.components.add(this.doneButton = new Button2(6, this.screenWidth / 2 - 155 + 160, this.screenHeight - 38, TextFormatter.format(StringTable2.strings[743])));

        //选择列表
        this.scrollList = new LanguageList(this);
        // The list is built after the buttons and told to use ids 7 and 8, so the default branch
        // below can pass it those clicks.
        this.scrollList.setButtonIds(7, 8);
    }

    @Override
    public final void onComponentSelected(ButtonWidget2 button) {
        // Disabled buttons are ignored, whatever their id.
        if (button.enabled) {
            switch (button.buttonId) {
                // Id 5 is accepted but does nothing.
                case 5:
                    break;
                case 6:
                    //返回上级界面
                    this.minecraft.displayScreen(this.host);
                    break;
                case 100:
                    if (button instanceof Button2) {
                        //Language Button
                        Button2 labelbutton = (Button2) button;
                        // Applies the click through the button's listener with a step of 1, then
                        // rereads the label so the button shows the new value.
                        this.resourceLoader.handleButton(labelbutton.listener, 1);
                        button.text = this.resourceLoader.formatOptionLabel(ActionListener2.settingKey);

                        // Recomputes the scaled size from the display's pixel size and
                        // re-initialises the screen at that size.
                        DownscaleCalculator calc = new DownscaleCalculator(this.minecraft, this.minecraft.displayWidth, this.minecraft.displayHeight);
                        setWorldAndResolution(this.minecraft, calc.width, calc.height);
                    }
                    break;
                // Any other id, including the list's 7 and 8, goes to the list.
                default:
                    //Language Selected
                    this.scrollList.handleButton(button);
            }
        }
    }

    /**
     * 绘制界面
     * @param mouseX 鼠标X
     * @param mouseY 鼠标Y
     * @param deltaTime 渲染时间
     */
    @Override
    public final void drawScreen(int mouseX, int mouseY, float deltaTime) {
        //更新滚动列表
        this.scrollList.render(mouseX, mouseY);

        //绘制组件名称
        this.drawCenteredString(this.fontRenderer, TextFormatter.format(StringConstants2.constantStrings[292]), this.screenWidth / 2, 16, 0xffffff);

        // A grey line drawn 56 px from the bottom, which keeps it above the buttons at 38 px.
        this.drawCenteredString(this.fontRenderer, StringTable2.strings[21] + TextFormatter.format(StringConstants2.constantStrings[564]) + StringTable2.strings[22], this.screenWidth / 2, this.screenHeight - 56, 0x808080);

        //绘制控件
        super.drawScreen(mouseX, mouseY, deltaTime);
    }

    /**
     * host is the screen shown again when Done (id 6) is pressed.
     */
    public LanguageScreen(WidgetScreen host, GameOptions resourceLoader, ResourceEntryMap languageMap) {
        this.host = host;
        this.resourceLoader = resourceLoader;
        this.language = languageMap;
    }

    /**
     * These static accessors return the private state of the given screen instance.
     */
    public static ResourceEntryMap getLanguage(LanguageScreen languageScreen) {
        return languageScreen.language;
    }

    public static GameOptions getResourceLoader(LanguageScreen languageScreen) {
        return languageScreen.resourceLoader;
    }

    public static Button2 getOptionsButton(LanguageScreen languageScreen) {
        return languageScreen.optionsButton;
    }

    public static Button2 getDoneButton(LanguageScreen languageScreen) {
        return languageScreen.doneButton;
    }
}
