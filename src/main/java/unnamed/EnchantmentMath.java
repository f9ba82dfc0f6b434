/*
 * Turns an integer level, read as a set of bits, into status effects and values derived from them.
 * The static initializer runs once and fills the lookup tables from AttributeNames and
 * StringTable2 entries; every method is static and shares those tables. effectsFor checks each
 * effect's spec from powerSpecs against the level with evaluateRange and derives a duration, plus
 * a second value from maxLevels, for each EffectInstance it builds. levelCost blends the colours
 * of those effects with averageColor and stores the result per level in powerCache. parseSpec
 * edits a level with a separate bit-operation spec, and levelLabel picks one of 32 labels from
 * bits 1 to 5.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class EnchantmentMath
{
    /**
     * Averages the RGB channels of the effects' colours, weighting each effect by its amplifier
     * plus one, and returns a packed 0xRRGGBB value. Example: red 0xFF0000 at amplifier 0 and blue
     * 0x0000FF at amplifier 1 give r=1, b=2, total=3, so channels 85 and 170, which packs to
     * 0x5500AA.
     */
    public static int averageColor( Collection collection )
    {
        // A null or empty collection takes the fixed colour in the else branch, so there is no
        // division by zero.
        if( collection != null && !collection.isEmpty() )
        {
            float r = 0.0F, g = 0.0F, b = 0.0F, total = 0.0F;
            for ( Iterator i = collection.iterator(); i.hasNext(); )
            {
                // Each element must be an EffectInstance, or the cast throws ClassCastException.
                // Its potionId must index a non-null entry of StatusEffect.ALL.
                EffectInstance effectInstance = (EffectInstance) i.next();
                int color = StatusEffect.ALL[effectInstance.potionId].color;
                // Adding the colour amplifier+1 times gives stronger effects more weight. If every
                // amplifier is negative, total stays 0, the divisions give NaN, and the int casts
                // turn each channel into 0.
                for(int j = 0; j <= effectInstance.getAmplifier(); j++)
                {
                    r += (float)(color >> 16 & 0xff) / 255F;
                    g += (float)(color >> 8 & 0xff) / 255F;
                    b += (float)(color & 0xff) / 255F;
                    total++;
                }
            }
            // Each channel average lies in 0..1, so scaling by 255 and truncating gives 0..255
            // before the shift and pack.
            return ((int)((r / total) * 255F) << 16 | (int)((g / total) * 255F) << 8 |
                    (int)((b / total) * 255F));
        } else
        {
            return 0x385DC6;
        }
    }

    // Applies a spec of bit numbers to a level: "+n" sets, "-n" clears, "!n" toggles off a set bit, "&n" requires the bit.
    public static int parseSpec(int level_, String spec) {
        int specLength = spec.length();
        // value works as a flag meaning that digits have been read since the last apply. Its own
        // number is not used.
        int value = 0;
        boolean mask = false;
        boolean seek = false;
        boolean damp = false;
        int bit = 0;

        for (int specPos = 0; specPos < specLength; specPos++) {
            char ch = spec.charAt(specPos);

            if (ch >= '0' && ch <= '9') {
                // Numbers can have more than one digit, so "13" addresses bit 13. Bit numbers of
                // 32 or more wrap, because int shifts use only the low five bits of the count.
                bit = (bit * 10) + (ch - '0');
                value = 1;
            }
            else if (ch == '!') {
                // Applies the pending bit, then leaves only seek on. So "-1!2" clears bit 1 and
                // then toggles bit 2.
                if (value != 0) {
                    level_ = applyBit(level_, bit, mask, seek, damp);
                    damp = false;
                    mask = false;
                    value = 0;
                    bit = 0;
                }
                seek = true;
            }
            else if (ch == '-') {
                if (value != 0) {
                    level_ = applyBit(level_, bit, mask, seek, damp);
                    damp = false;
                    seek = false;
                    value = 0;
                    bit = 0;
                }
                mask = true;
            }
            else if (ch == '+') {
                // Applies the pending bit and clears every flag, so the next bit is set with no
                // condition.
                if (value != 0) {
                    level_ = applyBit(level_, bit, mask, seek, damp);
                    damp = false;
                    seek = false;
                    mask = false;
                    value = 0;
                    bit = 0;
                }
            }
            else if (ch == '&') {
                // Resets seek and mask but not damp, which the next line sets in any case.
                if (value != 0) {
                    level_ = applyBit(level_, bit, mask, seek, damp);
                    seek = false;
                    mask = false;
                    value = 0;
                    bit = 0;
                }
                damp = true;
            }
        }

        // A bit is applied only when the next operator arrives, so without this step the last bit
        // in the spec would be lost.
        if (value != 0) {
            level_ = applyBit(level_, bit, mask, seek, damp);
        }

        // Only the low 15 bits are returned, so any bit from 15 up that the spec set is dropped.
        return level_ & 0x7fff;
    }

    /**
     * Object are checked in the order damp, mask, seek. A failed '&' check returns 0 for the whole
     * level, not just for that bit, and later bits in the spec are then applied to 0. A '!' bit is
     * cleared when set and set when clear.
     */
    private static int applyBit(int level_, int bit, boolean mask, boolean seek, boolean damp) {
        if (damp) {
            if (!levelBitSet(level_, bit))
                return 0;
        } else if (mask)
            level_ &= ~(1 << bit);
        else if (seek && (level_ & 1 << bit) != 0)
            level_ &= ~(1 << bit);
        else
            level_ |= 1 << bit;
        // The level is passed through unmasked here; parseSpec trims it to 15 bits at the end.
        return level_;
    }

    // Evaluates the part [start, end) of a spec: '|' takes the first positive side, '&' needs both sides positive.
    private static int evaluateRange(String spec, int start, int end, int level) {

        // An empty or inverted range scores 0, which callers treat as inactive. This is also where
        // the recursion stops.
        if (start >= spec.length() || end < 0 || start >= end) {
            return 0;
        }

        // '|' is searched before '&', so '&' binds tighter: "a|b&c" means a or (b and c). indexOf
        // scans from start, so only a '|' that falls before end splits this range.
        int splitPos = spec.indexOf('|', start);
        if (splitPos >= 0 && splitPos < end) {
            int leftValue = evaluateRange(spec, start, splitPos - 1, level);
            // The first positive side wins, and the right side is not evaluated when the left side
            // is positive.
            if (leftValue > 0) {
                return leftValue;
            }
            int rightValue = evaluateRange(spec, splitPos + 1, end, level);
            if (rightValue > 0) {
                return rightValue;
            }
            return 0;
        } else {
            int andPos = spec.indexOf('&', start);
            if (andPos >= 0 && andPos < end) {
                int leftValue = evaluateRange(spec, start, andPos - 1, level);
                if (leftValue > 0) {
                    int rightValue = evaluateRange(spec, andPos + 1, end, level);
                    if (rightValue > 0) {
                        // When both sides are positive, the larger score is returned; for example,
                        // 2 and 3 give 3.
                        return leftValue > rightValue ? leftValue : rightValue;
                    }
                }
                return 0;
            } else {
                // With no '|' or '&', the range is a sum of terms. A term has an optional '!' or
                // '-' prefix, an optional '=', '>' or '<' that makes the number a count of set
                // bits, the number, and an optional '*' weight. '+' separates terms, and any other
                // character is ignored.
                boolean parsingWeight = false;
                boolean negate = false;
                boolean subtract = false;
                boolean parsingValue = false;
                boolean hasWeight = false;
                // -1 means no comparison. 0 stands for '=', 1 for '>' and 2 for '<', matching the
                // tests in termValue.
                int operator = -1;
                int value = 0;
                int weightValue = 0;
                int sum = 0;

                for (int specPos = start; specPos < end; specPos++) {
                    char ch = spec.charAt(specPos);

                    if (ch >= '0' && ch <= '9') {
                        if (parsingWeight) {
                            // Only one weight digit counts, because each digit overwrites
                            // weightValue: "*12" weights the term by 2.
                            weightValue = (ch - '0');
                            hasWeight = true;
                        } else {
                            value = (value * 10) + (ch - '0');
                            parsingValue = true;
                        }
                    } else if (ch == '*') {
                        parsingWeight = true;
                    } else if (ch == '!') {
                        if (parsingValue) {
                            sum += termValue(negate, hasWeight, subtract, operator, value, weightValue, level);
                            subtract = false;
                            parsingWeight = false;
                            hasWeight = false;
                            parsingValue = false;
                            weightValue = 0;
                            value = 0;
                            operator = -1;
                        }
                        // negate scores the next term 1 when its bit is clear and 0 when it is
                        // set.
                        negate = true;
                    } else if (ch == '-') {
                        if (parsingValue) {
                            sum += termValue(negate, hasWeight, subtract, operator, value, weightValue, level);
                            negate = false;
                            parsingWeight = false;
                            hasWeight = false;
                            parsingValue = false;
                            weightValue = 0;
                            value = 0;
                            operator = -1;
                        }
                        // subtract flips the sign of the next term's score, so a range can sum to
                        // zero or below.
                        subtract = true;
                    } else if (ch == '=' || ch == '<' || ch == '>') {
                        if (parsingValue) {
                            sum += termValue(negate, hasWeight, subtract, operator, value, weightValue, level);
                            negate = false;
                            subtract = false;
                            parsingWeight = false;
                            hasWeight = false;
                            parsingValue = false;
                            weightValue = 0;
                            value = 0;
                            operator = -1;
                        }
                        // Example: "=2" adds 1 only when exactly two bits of the level are set.
                        if (ch == '=') {
                            operator = 0;
                        } else if (ch == '<') {
                            operator = 2;
                        } else if (ch == '>') {
                            operator = 1;
                        }
                    } else if (ch == '+') {
                        if (parsingValue) {
                            sum += termValue(negate, hasWeight, subtract, operator, value, weightValue, level);
                            negate = false;
                            subtract = false;
                            parsingWeight = false;
                            hasWeight = false;
                            parsingValue = false;
                            weightValue = 0;
                            value = 0;
                            operator = -1;
                        }
                    }
                }

                // Adds the last term, since only an operator character adds a term inside the
                // loop. Example: "0+1*3" on level 3 gives 1 + 3 = 4.
                if (parsingValue) {
                    sum += termValue(negate, hasWeight, subtract, operator, value, weightValue, level);
                }

                return sum;
            }
        }
    }

    /**
     * Scores one term as 0 or 1, multiplies it by the weight, then negates it for subtraction.
     * negate takes precedence and ignores any comparison. Example: bit 3 set, weight 4, subtract
     * gives -4.
     */
    private static int termValue(boolean negate, boolean hasWeight, boolean subtract, int operator, int value, int weightValue, int level) {
        int validAttribute = 0;
        if (negate) {
            validAttribute = inverseBit(level, value);
        }
        else {
            if (operator != -1) {
                if (operator == 0 && bitCount(level) == value) {
                    validAttribute = 1;
                }
                else if (operator == 1 && bitCount(level) > value) {
                    validAttribute = 1;
                }
                else if (operator == 2 && bitCount(level) < value) {
                    validAttribute = 1;
                }
            } else {
                validAttribute = bitValue(level, value);
            }
        }
        // A '*' with no digit after it leaves hasWeight false, so the score is not scaled rather
        // than zeroed.
        if (hasWeight) {
            validAttribute *= weightValue;
        }
        if (subtract) {
            validAttribute = -validAttribute;
        }
        return validAttribute;
    }

    private static boolean levelBitSet(int level, int bit)
    {
        // The bit number wraps modulo 32, following Java's shift rules.
        return (level & 1 << bit) != 0;
    }

    private static int bitValue(int level, int bit)
    {
        return levelBitSet(level, bit) ? 1 : 0;
    }

    private static int inverseBit(int level, int bit)
    {
        return levelBitSet(level, bit) ? 0 : 1;
    }

    /**
     * Each pass clears the lowest set bit, so the loop count equals the number of set bits: 1011
     * becomes 1010, then 1000, then 0, which gives 3. A negative level fails the loop test and
     * counts as 0.
     */
    private static int bitCount(int level_)
    {
        int v;
        for(v = 0; level_ > 0; v++)
            level_ &= level_ - 1;
        return v;
    }

    /**
     * These fields are assigned only in the static initializer, each from the AttributeNames entry
     * with the same number as its suffix.
     */
    public static String tableText259;
    public static String tableText276;
    public static String tableText275;
    public static String tableText267;
    public static String tableText261;
    public static String tableText263;
    public static String tableText269;
    public static String tableText272;
    public static String tableText274;
    public static String tableText257;
    public static String tableText255;
    /**
     * Applied through parseSpec to level 0, this gives 8192. +0 sets bit 0, -1 to -3 clear, &4
     * fails because bit 4 is clear and zeroes the level, -4 clears, and +13 sets bit 13.
     */
    private static String defaultSpec = "+0-1-2-3&4-4+13";
    /**
     * Maps an effect id to the evaluateRange spec whose positive score turns that effect on in
     * effectsFor. An effect with no entry is never produced.
     */
    private static HashMap powerSpecs;
    /**
     * An optional second spec per effect id. Its score shifts the duration right and becomes the
     * third argument to EffectInstance.
     */
    private static HashMap maxLevels;
    /**
     * Stores the packed colour for each level, keyed by the boxed level, for levelCost.
     */
    private static HashMap powerCache;

    /**
     * Puts twelve specs in powerSpecs and gives eight effects the same maxLevels string. labels is
     * declared further down but assigned here; this works because that field has no initializer of
     * its own that would overwrite the value.
     */
    static
    {
        powerSpecs = new HashMap();
        powerSpecs.put(StatusEffect.tableEffect254.id, unnamed.AttributeNames.names[0xfe]);
        tableText255 = unnamed.AttributeNames.names[0xff];
        powerSpecs.put(StatusEffect.tableEffect256.id, unnamed.AttributeNames.names[0x100]);
        tableText257 = unnamed.AttributeNames.names[0x101];
        powerSpecs.put(StatusEffect.tableEffect258.id, unnamed.AttributeNames.names[258]);
        tableText259 = unnamed.AttributeNames.names[259];
        powerSpecs.put(StatusEffect.tableEffect260.id, unnamed.AttributeNames.names[260]);
        tableText261 = unnamed.AttributeNames.names[261];
        powerSpecs.put(StatusEffect.tableEffect262.id, unnamed.AttributeNames.names[262]);
        tableText263 = unnamed.AttributeNames.names[263];
        powerSpecs.put(StatusEffect.tableEffect264.id, unnamed.AttributeNames.names[264]);
        powerSpecs.put(StatusEffect.tableEffect265.id, unnamed.AttributeNames.names[265]);
        powerSpecs.put(StatusEffect.tableEffect266.id, unnamed.AttributeNames.names[266]);
        tableText267 = unnamed.AttributeNames.names[267];
        powerSpecs.put(StatusEffect.tableEffect268.id, unnamed.AttributeNames.names[268]);
        tableText269 = unnamed.AttributeNames.names[269];
        powerSpecs.put(StatusEffect.tableEffect270.id, unnamed.AttributeNames.names[270]);
        powerSpecs.put(StatusEffect.tableEffect271.id, unnamed.AttributeNames.names[271]);
        tableText272 = unnamed.AttributeNames.names[272];
        powerSpecs.put(StatusEffect.tableEffect273.id, unnamed.AttributeNames.names[273]);
        tableText274 = unnamed.AttributeNames.names[274];
        maxLevels = new HashMap();
        maxLevels.put(StatusEffect.tableEffect256.id, unnamed.StringTable2.names[708]);
        maxLevels.put(StatusEffect.amplifierOnlyEffect.id, unnamed.StringTable2.names[708]);
        maxLevels.put(StatusEffect.tableEffect268.id, unnamed.StringTable2.names[708]);
        maxLevels.put(StatusEffect.tableEffect254.id, unnamed.StringTable2.names[708]);
        maxLevels.put(StatusEffect.tableEffect265.id, unnamed.StringTable2.names[708]);
        maxLevels.put(StatusEffect.tableEffect260.id, unnamed.StringTable2.names[708]);
        maxLevels.put(StatusEffect.secondAmplifierOnlyEffect.id, unnamed.StringTable2.names[708]);
        maxLevels.put(StatusEffect.tableEffect262.id, unnamed.StringTable2.names[708]);
        tableText275 = unnamed.AttributeNames.names[275];
        tableText276 = unnamed.AttributeNames.names[276];
        powerCache = new HashMap();
        // Holds 32 entries, one for each five-bit index that levelLabel can build.
        labels = (new String[] {
            unnamed.AttributeNames.names[277], unnamed.AttributeNames.names[278], unnamed.AttributeNames.names[279], unnamed.AttributeNames.names[280], unnamed.AttributeNames.names[281], unnamed.AttributeNames.names[282], unnamed.AttributeNames.names[283], unnamed.AttributeNames.names[284], unnamed.AttributeNames.names[285], unnamed.AttributeNames.names[286],
            unnamed.AttributeNames.names[287], unnamed.AttributeNames.names[288], unnamed.AttributeNames.names[289], unnamed.AttributeNames.names[290], unnamed.AttributeNames.names[291], unnamed.AttributeNames.names[292], unnamed.AttributeNames.names[293], unnamed.AttributeNames.names[294], unnamed.AttributeNames.names[295], unnamed.AttributeNames.names[296],
            unnamed.AttributeNames.names[297], unnamed.AttributeNames.names[298], unnamed.AttributeNames.names[299], unnamed.AttributeNames.names[300], unnamed.AttributeNames.names[301], unnamed.AttributeNames.names[302], unnamed.AttributeNames.names[303], unnamed.AttributeNames.names[304], unnamed.AttributeNames.names[305], unnamed.AttributeNames.names[306],
            unnamed.AttributeNames.names[307], unnamed.AttributeNames.names[308]
        });
    }

    /**
     * Returns null, not an empty list, when no effect qualifies. averageColor turns that null into
     * its default colour.
     */
    public static List effectsFor(int level_, boolean msg) {
        List effectList = null;

        // Walks StatusEffect.ALL in array order, so the result list keeps that order.
        for (StatusEffect effect : StatusEffect.ALL) {
            if (effect == null) continue;

            String spec = (String) powerSpecs.get(effect.id);
            if (spec == null) continue;

            int amp = evaluateRange(spec, 0, spec.length(), level_);
            // A score of zero or below means the effect's condition failed.
            if (amp <= 0) continue;

            int maxLevel = 0;
            String specLimit = (String) maxLevels.get(effect.id);
            if (specLimit != null) {
                maxLevel = evaluateRange(specLimit, 0, specLimit.length(), level_);
                // A negative maxLevels score is clamped to 0, so the shift count below is never
                // negative.
                if (maxLevel < 0) maxLevel = 0;
            }

            int duration;

            if (effect.isInstant())
                duration = 1;
            else {
                // Shift binds looser than minus, so the middle term is (amp - 1) * 2, giving 1200
                // * (5*amp - 2). Example: amp 1 gives 3600, and amp 2 gives 9600, which a maxLevel
                // of 1 halves to 4800.
                duration = (1200 * (amp * 3 + (amp - 1 << 1))) >> maxLevel;

                // Math.round returns a long here, which is cast back to int after scaling by the
                // effect's own factor.
                duration = (int) Math.round(duration * effect.scale);
                if ((level_ & 0x4000) != 0) {
                    // Bit 14 cuts the duration to three quarters and rounds: 3600 gives 2700 +
                    // 0.5, which rounds to 2701.
                    duration = (int) (Math.round(duration * 0.75D + 0.5D));
                }
            }

            if (effectList == null) {
                effectList = new ArrayList();
            }

            EffectInstance effectParticles = new EffectInstance(effect.id, duration, maxLevel);

            // The same bit 14 that shortens the duration also turns on showParticles.
            if ((level_ & 0x4000) != 0) {
                effectParticles.showParticles = true;
            }

            effectList.add(effectParticles);
        }

        return effectList;
    }

    /**
     * Checks the cache first, so each level's list and colour are computed once and then reused by
     * every caller through the static map.
     */
    public static int levelCost(int level_, boolean v) {

        if (powerCache.containsKey(level_)) {
            return (Integer) powerCache.get(level_);
        }

        // A null list from effectsFor becomes averageColor's default colour, which is cached like
        // any other result.
        int cost = averageColor(effectsFor(level_, false));
        powerCache.put(level_, cost);

        return cost;
    }

    /**
     * Returns true for an empty collection and false at the first entry that is not ambient. A
     * null collection throws NullPointerException at iterator().
     */
    public static boolean allAmbient(Collection collection)
    {
        for(Iterator iterator = collection.iterator(); iterator.hasNext(); )
        {
            EffectInstance effectinstance = (EffectInstance)iterator.next();
            if(!effectinstance.ambient)
                return false;
        }

        return true;
    }

    /**
     * Packs bits 1 to 5 into an index from 0 to 31, so bit 0 and bits from 6 up do not change the
     * label. Example: level 6 has bits 1 and 2 set, giving index 1|2 = 3.
     */
    public static String levelLabel(int enchantmentLevel) {
        return labels[(levelBitSet(enchantmentLevel, 5) ? 16 : 0) |
                (levelBitSet(enchantmentLevel, 4) ? 8 : 0) |
                (levelBitSet(enchantmentLevel, 3) ? 4 : 0) |
                (levelBitSet(enchantmentLevel, 2) ? 2 : 0) |
                (levelBitSet(enchantmentLevel, 1) ? 1 : 0)];
    }

    private static String cachedText, labels[];

    private ConnectingScreen progressScreen;
    private ExitConfirmScreen exitScreen;
    private TaskLauncher taskLauncher;
    private Layout layout;
    private OptionsScreen7 optionsScreen;
    private NamedBlock namedBlock;
    private SilentPrintWriter printWriter;

}
