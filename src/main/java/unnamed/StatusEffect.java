/*
 * Defines a fixed registry of status effects. Each instance is built in the static initializer
 * with an id, a halfScale flag and a color value, stores itself in the 32-slot ALL array, and may
 * carry attribute modifier templates keyed by attribute. addAttributeModifiers and
 * removeAttributeModifiers apply or strip those templates on an attribute map, scaling each amount
 * by amplifier. canApplyAtTick decides from the id and amplifier whether a periodic effect fires
 * on a given tick. Java runs static initializers in textual order, so ALL exists before the static
 * block fills it, and the trailing static fields read it only after it is filled.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.UUID;

public class StatusEffect {

    public boolean halfScale;
    public static StatusEffect digSpeed;
    /**
     * Every instance starts with this placeholder name, and the static initializer replaces it for
     * each registered effect before any modifier template is added.
     */
    public String name = Strings.table[3];
    public static StatusEffect saturation;
    public int id;
    public static StatusEffect poison;
    /**
     * The constructor sets this to 0.5 or 1.0 from halfScale, and some effects overwrite it
     * afterward, such as digSpeed with 1.5 and nausea, regeneration, blindness, poison and wither
     * with 0.25.
     */
    public double scale;
    /**
     * This stays -1 until withDuration runs and hasDuration reads only its sign, so heal, harm and
     * saturation, which never call withDuration, keep -1.
     */
    public int encodedIndex = -1;
    public static StatusEffect wither;
    private static StatusEffect pendingItem;
    public int color;
    public static StatusEffect absorption;
    public static StatusEffect heal;
    public static StatusEffect digSlowdown;
    public static StatusEffect damageBoost;
    private static StatusEffect item5Ref;
    private static StatusEffect item6;
    public static StatusEffect harm;
    public static StatusEffect jump;
    public static StatusEffect nausea;
    /**
     * The map is keyed by attribute, so a second addAttributeModifier for the same attribute
     * replaces the first.
     */
    public Map<Attribute, UuidEntry> attributeModifiers = Maps.newHashMap();
    public static StatusEffect regeneration;
    private static StatusEffect cachedBlock;
    public static StatusEffect resistance;
    private static StatusEffect item11b;
    public static StatusEffect waterBreathing;
    public static StatusEffect hunger;
    public static StatusEffect invisibility;
    public static StatusEffect nightVision;
    private ResourcePackScreen cloudListId;
    private static StatusEffect item7Alt;
    private static StatusEffect swampColorMapUnused;
    private static StatusEffect extraItem;
    private boolean hidden;
    /**
     * The constructor writes into this array, so ids must lie in 0..31 or construction throws
     * ArrayIndexOutOfBoundsException, and a repeated id overwrites the earlier slot.
     */
    public static StatusEffect[] ALL = new StatusEffect[32];
    private static StatusEffect cloudTexFlag;
    public static StatusEffect weakness;
    public static StatusEffect blindness;
    private Object moreOptions;
    private static StatusEffect optionsHolder;
    public static StatusEffect moveSpeed;
    public static StatusEffect moveSlowdown;
    public static StatusEffect fireResistance;
    private Object attachment;
    public boolean isInstant() {
        return false;
    }
    public StatusEffect(int i, boolean d, int c) {
        this.id = i;
        // Each instance registers here during construction, so it is reachable through ALL even
        // when no named field holds it.
        ALL[i] = this;
        halfScale = d;
        if (d)
            scale = 0.5D;
        else
            scale = 1.D;
        color = c;
    }

    public double calculateAmount(int lvl, UuidEntry in){
        // The template amount grows linearly with level: amplifier 0 keeps the weight and
        // amplifier 1 doubles it, so damageBoost's 3.0 becomes 6.0 at amplifier 1.
        return (lvl + 1) * in.weight;
    }
    public void removeAttributeModifiers(LivingEntity entity, AbstractEntryRegistry attributeMap, int amplifier) {
        for (Map.Entry<Attribute, UuidEntry> entry : attributeModifiers.entrySet()) {
            // An attribute missing from the map gives null here and is skipped rather than
            // failing.
            ModifiableAttribute att = attributeMap.getEntry(entry.getKey());
            if (att != null)
                att.removeModifier(entry.getValue());
        }
    }
    public final boolean hasDuration() {
        return this.encodedIndex >= 0;
    }

    // stores a + b * 8 in a single index
    private StatusEffect withDuration(int a, int b) {
        // For example, jump (2,1) gives 2+8=10 and wither (1,2) gives 1+16=17, and with a in 0..7
        // the low three bits hold a and the higher bits hold b.
        this.encodedIndex = a + (b << 3);
        return this;
    }
    public static String getDurationString(EffectInstance in) {
        // This hidden flag belongs to the effect instance, not to this class's own private hidden
        // field.
        if (in.hidden) {
            return StringConstants2.constantStrings[226];
        } else {
            int duration = in.getDuration();
            return TextUtil.formatTime(duration);
        }
    }

    public void addAttributeModifiers(LivingEntity entity, AbstractEntryRegistry attributeMap, int amplifier) {
        for (Map.Entry<Attribute, UuidEntry> entry : this.attributeModifiers.entrySet()) {
            ModifiableAttribute att = attributeMap.getEntry(entry.getKey());
            if (att != null) {
                UuidEntry b1 = entry.getValue();
                // The template is removed before the scaled copy is added, so the new modifier,
                // built with the template's UUID, does not go on top of an earlier one.
                att.removeModifier(b1);
                // The new name joins this effect's name, a fixed separator and the amplifier, and
                // the amount comes from calculateAmount. The template's level field is passed as
                // the fourth argument, the slot that addAttributeModifier fills with its
                // operation.
                att.addModifier(new UuidEntry(b1.uuid, this.name + Strings.table[113] + amplifier, calculateAmount(amplifier, b1), b1.level));
            }
        }
    }

    /**
     * The tick interval halves with each amplifier level. For regeneration it goes 50, 25, 12, 6, 3, 1,
     * and from amplifier 6 the shift gives 0, so the effect applies every tick. Java masks shift
     * counts to five bits, so amplifier 32 gives 50 again.
     */
    public boolean canApplyAtTick(int tick, int amplifier) {
        // The method compares ids rather than references and reads the static fields, so it
        // depends on class initialization having finished.
        if (this.id == regeneration.id) {
            int j = 50 >> amplifier;
            if (j > 0) {
                return tick % j == 0;
            } else {
                return true;
            }
        } else if (this.id == poison.id) {
            // Poison intervals run 25, 12, 6, 3, 1 and reach 0, meaning every tick, from amplifier
            // 5.
            int k = 25 >> amplifier;
            if (k > 0) {
                return tick % k == 0;
            } else {
                return true;
            }
        } else if (this.id == wither.id) {
            // Wither intervals run 40, 20, 10, 5, 2, 1 and reach 0 from amplifier 6.
            int l = 40 >> amplifier;
            if (l > 0) {
                return tick % l == 0;
            } else {
                return true;
            }
        } else {
            // Of the remaining defs, only hunger applies, and it applies every tick.
            return this.id == hunger.id;
        }
    }

    private StatusEffect addAttributeModifier(Attribute in, String id, double amount, int operation) {
        // UUID.fromString throws IllegalArgumentException on a malformed string, and the template
        // copies this.name as it stands at call time.
        this.attributeModifiers.put(in, new UuidEntry(UUID.fromString(id), this.name, amount, operation));
        return this;
    }

    static {
        // Each definition follows the same order: construct, which registers it in ALL, then set
        // the name, then chain withDuration and addAttributeModifier. The name must come first
        // because the modifier copies it.
        StatusEffect def = new StatusEffect(1, false, 8171462);
        def.name = StringConstants2.constantStrings[227];
        moveSpeed = def.withDuration(0, 0).addAttributeModifier(AttributeSerializer.movementSpeed, StringConstants2.constantStrings[228], 0.20000000298023224D, 2);
        def = new StatusEffect(2, true, 5926017);
        def.name = StringConstants2.constantStrings[229];
        moveSlowdown = def.withDuration(1, 0).addAttributeModifier(AttributeSerializer.movementSpeed, StringConstants2.constantStrings[230], -0.15000000596046448D, 2);
        def = new StatusEffect(3, false, 14270531);
        def.name = StringConstants2.constantStrings[231];
        (digSpeed = def.withDuration(2, 0)).scale = 1.5D;
        def = new StatusEffect(4, true, 4866583);
        def.name = StringConstants2.constantStrings[232];
        digSlowdown = def.withDuration(3, 0);
        // The subclass instance goes through the same constructor, so it registers in ALL like the
        // others.
        def = new TickLimiter(5, false, 9643043);
        def.name = StringConstants2.constantStrings[233];
        damageBoost = def.withDuration(4, 0).addAttributeModifier(AttributeSerializer.attackDamage, StringConstants2.constantStrings[234], 3.0D, 2);
        // This def is not passed through withDuration, so its encodedIndex stays -1 and
        // hasDuration returns false.
        def = new ConditionalSlot2(6, false, 16262179);
        def.name = StringConstants2.constantStrings[235];
        heal = def;
        def = new ConditionalSlot2(7, true, 4393481);
        def.name = StringConstants2.constantStrings[236];
        harm = def;
        def = new StatusEffect(8, false, 7889559);
        def.name = StringConstants2.constantStrings[237];
        jump = def.withDuration(2, 1);
        def = new StatusEffect(9, true, 5578058);
        def.name = StringConstants2.constantStrings[238];
        nausea = def.withDuration(3, 1);
        nausea.scale = 0.25D;
        def = new StatusEffect(10, false, 13458603);
        def.name = StringConstants2.constantStrings[239];
        regeneration = def.withDuration(7, 0);
        regeneration.scale = 0.25D;
        def = new StatusEffect(11, false, 10044730);
        def.name = StringConstants2.constantStrings[240];
        resistance = def.withDuration(6, 1);
        def = new StatusEffect(12, false, 14981690);
        def.name = StringConstants2.constantStrings[241];
        fireResistance = def.withDuration(7, 1);
        def = new StatusEffect(13, false, 3035801);
        def.name = StringConstants2.constantStrings[242];
        waterBreathing = def.withDuration(0, 2);
        def = new StatusEffect(14, false, 8356754);
        def.name = StringConstants2.constantStrings[243];
        invisibility = def.withDuration(0, 1);
        def = new StatusEffect(15, true, 2039587);
        def.name = StringConstants2.constantStrings[244];
        blindness = def.withDuration(5, 1);
        blindness.scale = 0.25D;
        def = new StatusEffect(16, false, 2039713);
        def.name = StringConstants2.constantStrings[245];
        nightVision = def.withDuration(4, 1);
        def = new StatusEffect(17, true, 5797459);
        def.name = StringConstants2.constantStrings[246];
        hunger = def.withDuration(1, 1);
        def = new TickLimiter(18, true, 4738376);
        def.name = StringConstants2.constantStrings[247];
        weakness = def.withDuration(5, 0).addAttributeModifier(AttributeSerializer.attackDamage, StringConstants2.constantStrings[248], 2.0D, 0);
        def = new StatusEffect(19, true, 5149489);
        def.name = StringConstants2.constantStrings[249];
        poison = def.withDuration(6, 0);
        poison.scale = 0.25D;
        def = new StatusEffect(20, true, 3484199);
        def.name = StringConstants2.constantStrings[250];
        wither = def.withDuration(1, 2);
        wither.scale = 0.25D;
        def = new TickLimiter(21, false, 16284963);
        def.name = StringConstants2.constantStrings[251];
        // This def is kept in no static field and is reachable only through ALL[21].
        def.withDuration(2, 2).addAttributeModifier(AttributeSerializer.maxHealth, StringConstants2.constantStrings[252], 4.0D, 0);
        def = new ShiftedLayer(22, false, 2445989);
        def.name = StringConstants2.constantStrings[253];
        // This uses the same pair (2,2) as ALL[21], so both encode to 18.
        absorption = def.withDuration(2, 2);
        def = new ConditionalSlot2(23, false, 16262179);
        def.name = StringConstants2.constantStrings[254];
        saturation = def;
    }

    /**
     * The effects EnchantmentMath's brewing specs name by entry number. Which effect each number
     * means stands only in hidden text, so they are taken in id order: the two instant effects for
     * the amplifier-only names, the effects with a duration for the numbered ones.
     */
    public static StatusEffect amplifierOnlyEffect = heal;
    /**
     * These initializers come after the static block in the text, so they run after it. If they
     * were placed above it, heal, harm and every ALL entry would still be null here.
     */
    public static StatusEffect secondAmplifierOnlyEffect = harm;
    /**
     * ALL[1] through ALL[5] are moveSpeed, moveSlowdown, digSpeed, digSlowdown and damageBoost,
     * and ids 6 and 7 are heal and harm.
     */
    public static StatusEffect tableEffect254 = ALL[1];
    public static StatusEffect tableEffect256 = ALL[2];
    public static StatusEffect tableEffect258 = ALL[3];
    public static StatusEffect tableEffect260 = ALL[4];
    public static StatusEffect tableEffect262 = ALL[5];
    /**
     * ALL[8] through ALL[14] are jump, nausea, regeneration, resistance, fireResistance,
     * waterBreathing and invisibility.
     */
    public static StatusEffect tableEffect264 = ALL[8];
    public static StatusEffect tableEffect265 = ALL[9];
    public static StatusEffect tableEffect266 = ALL[10];
    public static StatusEffect tableEffect268 = ALL[11];
    public static StatusEffect tableEffect270 = ALL[12];
    public static StatusEffect tableEffect271 = ALL[13];
    public static StatusEffect tableEffect273 = ALL[14];
}
