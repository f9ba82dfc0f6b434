package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * A setting that adds itself to a list or widget when built. The value is an untyped Object, so
 * each typed getter fails if the stored type differs.
 */
public final class Setting {
    private Widget2 parentWidget;
    private ConfigPacket configPacket;
    private NamedRegistryEntry registryEntry;
    private OverlayRenderer renderer;
    private String hint;
    public String title;
    public String subtitle;
    public String description;
    public String key;
    public String tooltip;
    public Object value;
    private Object cache;
    public Object[] objectValues;
    public String[] options;
    public int[] intValues;
    public boolean secondaryToggle;
    public boolean enabled;
    public Consumer<Object> onChange;
    public BooleanSupplier condition;
    public SettingType type;
    public SettingStyle style;
    public Object min;
    public Object max;
    public String suffix;
    /**
     * Set when a loaded value carried the config file's marker, so the value is written back with
     * it.
     */
    public boolean explicit;
    /**
     * The grid cell the colour picker last hovered, as {x, y}, or null for none.
     */
    public int[] hoverCell;
    public Object keyA;
    public Object keyB;
    public Setting linkedSetting;
    public Object payload;
    public boolean primaryToggle;
    /** The label a slider shows over its middle mark; empty for none. */
    public String onLabel = "";
    /** The icons a slider shows at its low and at its high end; both are needed, empty for none. */
    public String onIcon = "";
    public String offIcon = "";
    /** Whether a slider shows its value and suffix beside its title. */
    public boolean tooltipEnabled = true;

    public final Setting withKeys(Object a, Object b) {
        this.keyA = a;
        this.keyB = b;
        return this;
    }

    public final Object getValue() {
        return value;
    }

    public final boolean getBooleanValue() {
        // A value of another type throws ClassCastException, and a null value throws
        // NullPointerException on unboxing.
        return (Boolean) value;
    }

    public final int getIntValue() {
        return (Integer) value;
    }

    public final float getFloatValue() {
        return (Float) value;
    }

    public final String getStringValue() {
        return (String) value;
    }

    public final int getColor() {
        if (primaryToggle) {
            // Keeps the stored alpha and cycles the hue over time
            int alpha = (Integer) value >>> 24;
            // This completes one hue cycle every ten seconds: 25,000,000,000 ns gives 2.5, which
            // wraps to 0.5.
            float time = (System.nanoTime() / 1E10F) % 1F;
            if (secondaryToggle) {
                // The mask binds before the OR, so only the hue's RGB bits are kept and the stored
                // alpha replaces its opaque alpha. The time-based path cycles once per wall-clock
                // second.
                return alpha << 24 | Color.HSBtoRGB((System.currentTimeMillis() % 1000) / 1000F, 1F, 1F) & 0x00FFFFFF;
            }
            return alpha << 24 | Color.HSBtoRGB(time, 1F, 1F) & 0x00FFFFFF;
        } else {
            return (Integer) value;
        }
    }

    public final Setting setValue(Object v, boolean notify) {
        Notification toast = ClientContext.getInstance().selectedNotification;
        // With this notification showing, the value is not queued to the parent widget.
        if (toast != null && toast.text.equals(Strings.table[756])) {
            if (notify) {
                ClientContext.getInstance().clearNotification();
            }
        } else {
            if (parentWidget != null) {
                parentWidget.extras.add(v);
            }
        }

        value = v;

        // The callback runs after the value is stored, so getValue already returns the new value.
        if (onChange != null) onChange.accept(v);
        return this;
    }

    public final Setting setValue(Object v) {
        return setValue(v, true);
    }

    public Setting(List<Setting> list, String s) {

        subtitle = Strings.table[3];
        description = Strings.table[3];
        key = Strings.table[3];
        tooltip = Strings.table[3];

        enabled = true;
        list.add(this);

        title = s;
    }

    public Setting(List<Setting> s, String st, String id) {
        subtitle = Strings.table[3];
        description = Strings.table[3];
        key = Strings.table[3];
        tooltip = Strings.table[3];

        enabled = true;
        s.add(this);

        title = st;

    }

    public Setting(Widget2 widget, String s) {
        subtitle = Strings.table[3];
        description = Strings.table[3];
        key = Strings.table[3];
        tooltip = Strings.table[3];

        enabled = true;
        // Only the widget constructors set a parent, so only their setValue calls queue pending
        // values.
        parentWidget = widget;
        widget.settings.add(this);

        title = s;
    }

    public Setting(Widget2 widget, String s, String st) {
        subtitle = Strings.table[3];
        description = Strings.table[3];
        key = Strings.table[3];
        tooltip = Strings.table[3];

        enabled = true;
        parentWidget = widget;
        widget.settings.add(this);

        this.title = s;
    }

    /**
     * The order matters: a String becomes MODE only when options is non-empty. A list without
     * objectValues, or a subclass, gets null. A null value throws.
     */
    public final ModelKind getKind() {
        if (value.getClass().isAssignableFrom(Boolean.class)) {
            return ModelKind.BOOLEAN;
        }
        if (value.getClass().isAssignableFrom(ArrayList.class) && objectValues != null && objectValues.length != 0) {
            return ModelKind.LIST;
        }
        if (value.getClass().isAssignableFrom(String.class)) {
            if (options == null || options.length == 0) {
                return ModelKind.TEXT;
            }
            return ModelKind.MODE;
        }
        if (value.getClass().isAssignableFrom(Float.class)) {
            return ModelKind.FLOAT;
        }
        if (value.getClass().isAssignableFrom(Double.class)) {
            return ModelKind.DOUBLE;
        }
        if (value.getClass().isAssignableFrom(String[].class)) {
            return ModelKind.MODE;
        }
        if (value.getClass().isAssignableFrom(Integer.class)) {
            return ModelKind.INTEGER;
        }

        return null;
    }

    /**
     * Sets the bounds a slider or a loaded config value is held to; returns this for chaining.
     */
    public final Setting range(Object min, Object max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public final Setting withKey(String k, String t) {
        this.key = k;
        this.tooltip = t;
        return this;
    }
}
