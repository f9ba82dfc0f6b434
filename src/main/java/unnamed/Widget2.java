/*
 * Holds the layout, scale and event-listener state of one on-screen widget. getScale multiplies
 * the widget's own size setting (rootSetting) by a global font-scale setting and by a size term
 * that comes either from configSetting or, in follow mode, from the global font-size choice in
 * ClientContext. computeOffsets and applyTransform both use that factor with the anchor, size and
 * offset to place the widget; applyTransform also applies it to the current GL matrix. Consumers
 * gathered by addListener are put on the shared event bus when selected turns true through setOpen
 * or setSelectionState, and taken off when it turns false. The static evaluate compares a number
 * with a threshold, using an operator picked by a setting's string value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.lwjgl.opengl.GL11;

/**
 * Both constructors build the same two settings; they differ only in the id the mode setting
 * starts with.
 */
public class Widget2 {
    public boolean visible;
    public boolean selected;
    public float scale;
    public float baseX;
    public float baseY;
    /**
     * Holds one consumer per event class, so addListener with a class already present replaces the
     * earlier consumer.
     */
    private Map<Class<? extends StructureHolder>, Consumer> listeners;
    /**
     * setText sets this to StringIdRegistry.text and setTexture sets it to
     * StringIdRegistry.texture, which marks the kind of content last assigned.
     */
    public StringIdRegistry registry;
    /**
     * computeOffsets and applyTransform switch on this, so it must be non-null before either runs.
     */
    public Anchor anchor;
    /**
     * Entries two to five use the same table indices as the four operator strings that evaluate
     * recognises.
     */
    public String[] tagNames;
    public float offsetX;
    public float offsetY;
    public List<Setting> settings;
    public List<String> labelList;
    /**
     * setAnchor compares against this, and only setAnchorDirect writes it.
     */
    public Anchor lastAnchor;
    public String text;
    public ResourceLocation texture;
    public float texU;
    public float texV;
    public String name;
    /**
     * setOpen compares against this to decide whether to dispatch, and only setSelectionState
     * writes it.
     */
    public boolean activeState;
    public Setting configSetting;
    /**
     * width and height are unscaled; they are multiplied by getScale to get the size in screen
     * units.
     */
    public float height;
    public float width;
    public boolean enabled;
    public String cloudListId;
    public Setting rootSetting;
    public String tooltip;
    public DisplayWindow display = DisplayWindow.getInstance();
    /**
     * setVisible compares against this, and nothing in this class writes it after construction.
     */
    public boolean lastVisible;
    public boolean dirty;
    public List<Object> extras;
    public boolean hovered;
    public boolean drawBackground;
    /** Whether a loaded profile leaves the enabled state as it is and sets the glyph setting unchecked (ConfigManager). */
    public boolean locked;


    /**
     * Each map entry goes to the shared event bus through raw casts, because the map's value type
     * is a raw Consumer. A second call without an unregister in between would register the entries
     * again, so setOpen and setSelectionState call this only when selected goes from false to
     * true.
     */
    public void registerListeners() {
        for (Map.Entry entry : listeners.entrySet()) {
            ClientContext context = ClientContext.getInstance();
            context.eventBus.register((Class) entry.getKey(), (Consumer) entry.getValue());
        }
    }

    /**
     * Takes off exactly the consumers now in the map, so it mirrors registerListeners only if the
     * map has not changed in between.
     */
    public void unregisterListeners() {
        for (Map.Entry entry : listeners.entrySet()) {
            ClientContext context = ClientContext.getInstance();
            context.eventBus.unregister((Class) entry.getKey(), (Consumer) entry.getValue());
        }
    }

    public Widget2(String string) {
        this.hovered = false;
        this.enabled = false;
        this.selected = false;
        this.activeState = false;
        this.width = 0.0f;
        this.baseX = 0.0f;
        this.height = 0.0f;
        this.baseY = 0.0f;
        this.visible = true;
        this.lastVisible = true;
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        this.dirty = true;
        this.listeners = new HashMap<Class<? extends StructureHolder>, Consumer>();
        this.tagNames = new String[] { StringTable2.stringTable[499], ClientStrings.stringTable[457], ClientStrings.stringTable[458], ClientStrings.stringTable[459], ClientStrings.stringTable[460] };
        this.name = string;
        this.settings = new ArrayList<Setting>();
        this.extras = new ArrayList<Object>();
        // The one-argument form uses the same id that getScale checks for "follow the global
        // size". A widget built this way therefore follows the global size setting by default.
        this.cloudListId = ClientStrings.stringTable[461];
        // The user scale defaults to 1.0 and is held to 0.5..1.5. It multiplies every other scale
        // term in getScale.
        Setting scaleSetting = new Setting(this, ClientStrings.stringTable[462], ClientStrings.stringTable[463]).setValue(1.0f, true).range(Float.valueOf(0.5f), Float.valueOf(1.5f));
        scaleSetting.title = StringTable2.stringTable[197];
        scaleSetting.key = ClientStrings.stringTable[464];
        this.rootSetting = scaleSetting;
        // The mode setting starts at cloudListId. Its options are the follow-global id, one
        // further entry, and the four size names that getScale matches.
        Setting modeSetting = new Setting(this, ClientStrings.stringTable[465], ClientStrings.stringTable[463]).setValue(this.cloudListId, true);
        modeSetting.options = new String[] { ClientStrings.stringTable[461], StringTable2.stringTable[487], ClientStrings.stringTable[161], ClientStrings.stringTable[162], ClientStrings.stringTable[163], ClientStrings.stringTable[164] };
        modeSetting.type = SettingType.TERTIARY;
        this.configSetting = modeSetting;
    }

    /**
     * If cloudListId is neither the follow-global id nor one of the four size names, getScale adds
     * no size term and the factor is rootSetting times the global font scale.
     */
    public Widget2(final String string, final String cloudListId) {
        this.hovered = false;
        this.enabled = false;
        this.selected = false;
        this.activeState = false;
        this.width = 0.0f;
        this.baseX = 0.0f;
        this.height = 0.0f;
        this.baseY = 0.0f;
        this.visible = true;
        this.lastVisible = true;
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        this.dirty = true;
        this.listeners = new HashMap<Class<? extends StructureHolder>, Consumer>();
        this.tagNames = new String[] { StringTable2.stringTable[499], ClientStrings.stringTable[457], ClientStrings.stringTable[458], ClientStrings.stringTable[459], ClientStrings.stringTable[460] };
        this.name = string;
        this.settings = new ArrayList<Setting>();
        this.extras = new ArrayList<Object>();
        this.cloudListId = cloudListId;
        Setting scaleSetting = new Setting(this, ClientStrings.stringTable[462], ClientStrings.stringTable[463]).setValue(1.0f, true).range(Float.valueOf(0.5f), Float.valueOf(1.5f));
        scaleSetting.title = StringTable2.stringTable[197];
        scaleSetting.key = ClientStrings.stringTable[464];
        this.rootSetting = scaleSetting;
        Setting modeSetting = new Setting(this, ClientStrings.stringTable[465], ClientStrings.stringTable[463]).setValue(cloudListId, true);
        modeSetting.options = new String[] { ClientStrings.stringTable[461], StringTable2.stringTable[487], ClientStrings.stringTable[161], ClientStrings.stringTable[162], ClientStrings.stringTable[163], ClientStrings.stringTable[164] };
        modeSetting.type = SettingType.TERTIARY;
        this.configSetting = modeSetting;
    }

    /**
     * Returns the anchored position in the widget's scaled coordinate space: screen positions are
     * divided by getScale(), so with a scale of 2 a screen x of 100 comes back as 50. When b
     * is true, the widget's offset from its anchor point is added before that division. anchor
     * must be set first, because a switch on a null enum throws NullPointerException.
     */
    public final float[] computeOffsets(final DownscaleCalculator down, final boolean b) {
        float x = 0.0f;
        float y = 0.0f;
        // This is the widget's size in screen units. The corner and edge cases subtract it so the
        // widget stays inside the 2-unit margin from the screen border.
        final float n = this.width * this.getScale();
        final float n2 = this.height * this.getScale();
        // Any anchor without a case here leaves x and y at 0. For example, TOP_CENTER with a
        // screen width of 400, a widget width of 100 and a scale of 1 gives x = 200 - 50 = 150 and
        // y = 2.
        switch (this.anchor) {
            case TOP_LEFT: {
                x = 2.0f;
                y = 2.0f;
                break;
            }
            case CENTER_LEFT: {
                x = 2.0f;
                y = down.height / 2 - n2 / 2.0f;
                break;
            }
            case BOTTOM_LEFT: {
                x = 2.0f;
                y = down.height - n2 - 2.0f;
                break;
            }
            case TOP_CENTER: {
                x = down.width / 2 - n / 2.0f;
                y = 2.0f;
                break;
            }
            case CENTER: {
                x = down.width / 2 - n / 2.0f;
                y = down.height / 2 - n2 / 2.0f;
                break;
            }
            case BOTTOM_CENTER: {
                x = down.width / 2 - n;
                y = down.height - n2 - 2.0f;
                break;
            }
            case BOTTOM_RIGHT: {
                x = down.width / 2;
                y = down.height - n2 - 2.0f;
                break;
            }
            case TOP_RIGHT: {
                x = down.width - n - 2.0f;
                y = 2.0f;
                break;
            }
            case CENTER_RIGHT: {
                x = down.width - n;
                y = down.height / 2 - n2 / 2.0f;
                break;
            }
            case BOTTOM_RIGHT_FINAL: {
                x = down.width - n;
                y = down.height - n2;
                break;
            }
        }
        // A getScale() of zero would give infinite or NaN coordinates. rootSetting alone is
        // held to 0.5..1.5, but the zoom and scale-factor terms are not limited here.
        return new float[] { (x + (b ? this.offsetX : 0.0f)) / this.getScale(), (y + (b ? this.offsetY : 0.0f)) / this.getScale() };
    }

    /**
     * dispatchNext runs whenever the new value differs from lastVisible, not from the current
     * visible, so two calls of setVisible(false) dispatch both times while lastVisible stays true.
     */
    public final void setVisible(final boolean visible) {
        if (visible != this.lastVisible) {
            ClientContext.getInstance().dispatchNext();
        }
        this.visible = visible;
    }

    /**
     * Each branch switches on the string's hashCode and then confirms it with equals, so a value
     * matching none of the four size names leaves the size term at 1.
     */
    public final float getScale() {
        float scale = 1.0f;
        // the mode setting either follows the global size setting or picks its own size
        if (this.configSetting.value.equals(ClientStrings.stringTable[461])) {
            final String kind;
            // In follow mode the global primaryFont value picks the size, so every widget in this
            // mode changes when that one setting changes.
            switch ((kind = (String) ClientContext.getInstance().state.primaryFont.value).hashCode()) {
                case 79996135: {
                    if (kind.equals(ClientStrings.stringTable[161])) {
                        scale *= 0.5f / ClientContext.getScaleFactor();
                        break;
                    }
                    break;
                }
                case -1955878649: {
                    if (kind.equals(ClientStrings.stringTable[162])) {
                        scale *= 1.0f / ClientContext.getScaleFactor();
                        break;
                    }
                    break;
                }
                case 73190171: {
                    if (kind.equals(ClientStrings.stringTable[163])) {
                        scale *= 1.5f / ClientContext.getScaleFactor();
                        break;
                    }
                    break;
                }
                case 2052559: {
                    if (kind.equals(ClientStrings.stringTable[164])) {
                        scale *= 2.0f / ClientContext.getScaleFactor();
                        break;
                    }
                    break;
                }
            }
        }
        else {
            final String kind;
            // Otherwise the widget's own mode value picks the size, from the same four names and
            // factors.
            switch ((kind = (String) this.configSetting.value).hashCode()) {
                case 79996135: {
                    if (kind.equals(ClientStrings.stringTable[161])) {
                        scale *= 0.5f / ClientContext.getScaleFactor();
                        break;
                    }
                    break;
                }
                case -1955878649: {
                    if (kind.equals(ClientStrings.stringTable[162])) {
                        scale *= 1.0f / ClientContext.getScaleFactor();
                        break;
                    }
                    break;
                }
                case 73190171: {
                    if (kind.equals(ClientStrings.stringTable[163])) {
                        scale *= 1.5f / ClientContext.getScaleFactor();
                        break;
                    }
                    break;
                }
                case 2052559: {
                    if (kind.equals(ClientStrings.stringTable[164])) {
                        scale *= 2.0f / ClientContext.getScaleFactor();
                        break;
                    }
                    break;
                }
            }
        }
        // For example, with the third size name (1.5), a scale factor of 2, rootSetting 1.0 and a
        // global font scale of 1.0, the result is 1.0 * 1.0 * 0.75 = 0.75.
        return this.rootSetting.getFloatValue() * ClientContext.getInstance().state.primaryFontScale.getFloatValue() * scale;
    }

    public boolean isVisible() {
        return this.visible;
    }

    /** Whether the widget is switched out of sight (setVisible(false)). */
    public final boolean isHidden() {
        return !this.visible;
    }

    public final boolean isOpen() {
        return this.selected;
    }

    /**
     * The consumer only goes into the map; it reaches the event bus the next time selected turns
     * true, so one added while the widget is already selected stays off the bus until it is closed
     * and opened again.
     */
    public final <ITEM_TYPE extends StructureHolder> void addListener(final Class<ITEM_TYPE> clazz, final Consumer<ITEM_TYPE> consumer) {
        this.listeners.put(clazz, consumer);
    }

    /**
     * This sets the current size and the base values together, whereas setSize changes only the
     * current size.
     */
    public final void setBounds(final float width, final float height) {
        this.baseX = (this.width = width);
        this.baseY = (this.height = height);
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the array, so add or remove on labelList
     * throws UnsupportedOperationException, and writes to a passed-in array show up in the list.
     */
    public final void setLabels(final String... array) {
        this.labelList = Arrays.asList(array);
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Disabling a selected widget also closes it, which takes its listeners off the bus and may
     * dispatch.
     */
    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
        if (!enabled && this.selected) {
            this.setOpen(false);
        }
    }

    /**
     * The dispatch test uses activeState, which this method never updates. The registration steps
     * below are guarded by selected, so repeated calls with the same value do not register or
     * unregister twice.
     */
    public final void setOpen(final boolean selected) {
        if (selected != this.activeState) {
            ClientContext.getInstance().dispatchNext();
        }
        if (selected) {
            if (!this.selected) {
                this.selected = true;
                this.registerListeners();
            }
        }
        else if (this.selected) {
            this.selected = false;
            this.unregisterListeners();
        }
    }

    /**
     * This follows the same pattern as setVisible: the comparison is against lastAnchor, which
     * only setAnchorDirect writes.
     */
    public final void setAnchor(final Anchor anchor) {
        if (anchor != this.lastAnchor) {
            ClientContext.getInstance().dispatchNext();
        }
        this.anchor = anchor;
    }

    /**
     * This path never dispatches and sets both fields, so a later setAnchor with the same anchor
     * dispatches nothing.
     */
    public final void setAnchorDirect(final Anchor anchor) {
        this.anchor = anchor;
        this.lastAnchor = anchor;
    }

    /**
     * Whether the widget draws its background box.
     */
    public final void setDrawBackground(final boolean drawBackground) {
        this.drawBackground = drawBackground;
    }

    public final void setSize(final float width, final float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The scale stored here is separate from getScale, which does not read it.
     */
    public final void setText(final String text, final float scale) {
        this.registry = StringIdRegistry.text;
        this.text = text;
        this.scale = scale;
    }

    /**
     * This path never dispatches, and it brings activeState into line with selected. A later
     * setOpen with the same value then dispatches nothing.
     */
    public final void setSelectionState(final boolean selected) {
        if (selected) {
            if (!this.selected) {
                this.selected = true;
                this.registerListeners();
            }
        }
        else if (this.selected) {
            this.selected = false;
            this.unregisterListeners();
        }
        this.activeState = this.selected;
    }

    /**
     * Offsets are in screen units. computeOffsets (when b is true) and applyTransform both divide
     * them by getScale.
     */
    public final void setOffset(final float offsetX, final float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * The integer texture coordinates are stored as floats.
     */
    public final void setTexture(final ResourceLocation texture, final int n, final int n2) {
        this.registry = StringIdRegistry.texture;
        this.texture = texture;
        this.texU = n;
        this.texV = n2;
    }

    /**
     * This changes the current GL matrix and does not save or restore it, so repeated calls
     * without a surrounding push and pop add up. It computes the same anchor position as
     * computeOffsets.
     */
    public final void applyTransform(final DownscaleCalculator down) {
        final float n = this.width;
        final float n2 = this.height;
        final float computeScale = this.getScale();
        // The scale is applied first, so the translations below are in scaled units. That is why
        // they divide by the scale: with a scale of 2 and x = 100, a translation of 50 lands at
        // 100 on screen.
        GL11.glScalef(computeScale, computeScale, computeScale);
        final float n3 = n * computeScale;
        final float n4 = n2 * computeScale;
        float x = 0.0f;
        float y = 0.0f;
        switch (this.anchor) {
            case TOP_LEFT: {
                x = 2.0f;
                y = 2.0f;
                break;
            }
            case CENTER_LEFT: {
                x = 2.0f;
                y = down.height / 2 - n4 / 2.0f;
                break;
            }
            case BOTTOM_LEFT: {
                x = 2.0f;
                y = down.height - n4 - 2.0f;
                break;
            }
            case TOP_CENTER: {
                x = down.width / 2 - n3 / 2.0f;
                y = 2.0f;
                break;
            }
            case CENTER: {
                x = down.width / 2 - n3 / 2.0f;
                y = down.height / 2 - n4 / 2.0f;
                break;
            }
            case BOTTOM_CENTER: {
                x = down.width / 2 - n3;
                y = down.height - n4 - 2.0f;
                break;
            }
            case BOTTOM_RIGHT: {
                x = down.width / 2;
                y = down.height - n4 - 2.0f;
                break;
            }
            case TOP_RIGHT: {
                x = down.width - n3 - 2.0f;
                y = 2.0f;
                break;
            }
            case CENTER_RIGHT: {
                x = down.width - n3;
                y = down.height / 2 - n4 / 2.0f;
                break;
            }
            case BOTTOM_RIGHT_FINAL: {
                x = down.width - n3;
                y = down.height - n4;
                break;
            }
        }
        GL11.glTranslatef(x / computeScale, y / computeScale, 0.0f);
        // This adds the widget's offset from its anchor point, as computeOffsets does when b is true.
        GL11.glTranslatef(this.offsetX / computeScale, this.offsetY / computeScale, 0.0f);
    }

    /**
     * The setting's value picks one of four operators by hashCode and equals. A value matching
     * none leaves n3 at -1, and the result is false. A null value throws NullPointerException at
     * hashCode.
     */
    public static boolean evaluate(final Setting setting, final int n, final float n2) {
        final String kind = (String) setting.value;
        int n3 = -1;
        switch (kind.hashCode()) {
            case 63058813: {
                if (kind.equals(ClientStrings.stringTable[457])) {
                    n3 = 0;
                }
                break;
            }
            case 64068625: {
                if (kind.equals(ClientStrings.stringTable[458])) {
                    n3 = 1;
                }
                break;
            }
            case 2131: {
                if (kind.equals(ClientStrings.stringTable[459])) {
                    n3 = 2;
                }
                break;
            }
            case -1955894048: {
                if (kind.equals(ClientStrings.stringTable[460])) {
                    n3 = 3;
                    break;
                }
                break;
            }
        }
        boolean b = false;
        // n is widened to float for each comparison, so ints above 2^24 can lose precision. For
        // example, with operator index 0, n = 5 and n2 = 4.5 gives 5 > 4.5, which is true.
        switch (n3) {
            case 0: {
                b = (n > n2);
                break;
            }
            case 1: {
                b = (n < n2);
                break;
            }
            case 2: {
                b = (n == n2);
                break;
            }
            case 3: {
                b = (n != n2);
                break;
            }
        }
        return b;
    }
}
