package unnamed;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 模组依赖选项类。
 * 
 * <p>继承自 {@link OptionSetting}，由正则匹配的文本解析而来。</p>
 * 
 * @see OptionSetting 设置选项变体
 */
public class ModDependency extends OptionSetting {

    private ModeOrdinalMap2 repository; // 未使用

    private SaveEntry scopeFilter; // 未使用

    /** 匹配用的正则表达式 */
    private static Pattern pattern = Pattern.compile(StringTable4.constants[922]);

    private IntegerFormatter cache; // 未使用

    private PointRelaxer resolver; // 未使用

    /**
     * 将列表字符串中截取的部分拆分为数组，
     * 并确保 item 在其中（不在时插入到首位）。
     * 
     * @param item 必须包含的项
     * @param list 列表字符串，可为null
     * @return 拆分后的数组；无可用内容时只含 item
     */
    public static String[] splitList(String item, String list) {

        // The result always contains item. Every early return below yields just this one-element
        // array.
        String[] single = { item };
        if (list == null) {
            return single;
        }

        String trimmedList;
        String head;
        String body;
        String value;

        // The list is trimmed, cut at the two markers, and trimmed again. If nothing is left, only
        // item is returned.
        if ((value = (body = StringUtils2.cutAfter(

                head = StringUtils2.cutBefore(trimmedList = list.trim(), StringTable2.strings[726]),
                StringTable2.strings[689])).trim()).length() <= 0) {

            return single;
        }

        String[] parts;
        if ((parts = Config.splitBy(value, StringTable2.strings[113])).length <= 0) {
            return single;
        }

        // If item is missing, it is added at index 0; if it is present, the array keeps its split
        // order. Duplicates are not removed.
        if (!Arrays.asList(parts).contains(item)) {
            parts = (String[]) (String[]) Config.insertElement(parts, item, 0);
        }

        return parts;
    }

    /**
     * 验证输入是否允许。
     * 
     * 输入须匹配模式，且其第一组须匹配 label 表达式。
     * 
     * @param input 待验证的输入
     * @return 如果允许返回true，否则返回false
     */
    @Override
    public boolean isAllowed(String input) {

        Matcher matcher;
        if (!(matcher = pattern.matcher(input)).matches()) {
            return false;
        }

        String first;
        String value = first = matcher.group(1);


        // label is used as a regular expression, not compared as plain text.
        return value.matches(this.label);
    }

    /**
     * 按输入（忽略大小写）是否为两个特定取值之一，返回对应的描述。
     * 
     * @param input 输入值
     * @return 描述字符串
     */
    @Override
    public final String describe(String input) {

        String lower;

        // Both comparisons run on the lowercased input, so differences in case do not change the
        // result.
        if (!(lower = input.toLowerCase()).equals(ClientStrings.stringTable[356])
                && !lower.equals(StringTable2.strings[874])) {

            return StringTable3.literals[639];
        }

        return StringTable3.literals[640];
    }

    /**
     * 构造模组依赖配置。
     * 
     * @param key         选项键名
     * @param name        选项名称
     * @param label       标签
     * @param values      可选值集合
     * @param description 描述
     */
    public ModDependency(String key, String name, String label, String[] values, String description) {

        // label is passed twice, filling both the label slot and the fifth constructor argument.
        super(key, name, label, values, label, description);

        // The option is shown only when there is more than one value to choose from. A single
        // value leaves visibleFlag false.
        boolean z = copyValues().length > 1;


        visibleFlag = z;
    }

    /**
     * 从文本解析出选项。
     * 
     * @param text   待解析的文本
     * @param source 用于截取描述的来源文本
     * @return 解析出的选项；不匹配或第一组为空时返回null
     */
    public static OptionSetting parseCoordinate(String text, String source) {

        Matcher matcher;
        if (!(matcher = pattern.matcher(text)).matches()) {
            return null;
        }

        String group1 = matcher.group(1);
        String list = matcher.group(2);

        String coord;
        String extra;
        // Packet2 between the two markers is cut out of group 3. What remains, trimmed, becomes the
        // option name.
        if ((extra = StringUtils2.substringBetween(coord = matcher.group(3), StringTable2.strings[726],
                StringTable2.strings[689])) != null && extra.length() > 0) {

            coord = coord.replace(extra, StringTable2.strings[3]).trim();
        }

        // The extracted text supplies the value list and group 2 is the required item. So group 2
        // is always among the values, and it is the only value when no marked text was found.
        String[] listItems = splitList(list, extra);

        // An empty or missing group 1 yields null, even though the value list has already been
        // built.
        if (group1 != null && group1.length() > 0) {

            String tail = StringUtils2.cutBefore(source, StringTable3.literals[642]);

            return new ModDependency(group1, coord, list, listItems, tail);
        }

        return null;
    }

    /**
     * 格式化标签。
     * 
     * 在父类结果前后各加上由 label 生成的前缀和后缀。
     * 
     * @param input 输入
     * @return 格式化的字符串
     */
    @Override
    public final String formatLabel(String input) {

        StringBuilder builder = new StringBuilder().append(StringTable4.constants[920]);


        // The prefix and suffix both come from label, each built from its own constant and passed
        // through replaceText.
        String prefix = GameEngine.replaceText(builder.append(this.label).toString(), StringTable2.strings[3]);

        String base = super.formatLabel(input);

        StringBuilder builder1 = new StringBuilder().append(StringTable4.constants[921]);


        String suffix = GameEngine.replaceText(builder1.append(this.label).toString(), StringTable2.strings[3]);

        String result;
        return result = prefix + base + suffix;
    }

    /**
     * 返回显示值，由 label 与当前值拼接而成。
     * 
     * @return 显示值字符串
     */
    @Override
    public String getDisplayValue() {

        StringBuilder builder = new StringBuilder().append(StringTable3.literals[635]);


        StringBuilder builder1 = builder.append(this.label).append(StringTable2.strings[113]);


        StringBuilder builder2 = builder1.append(this.currentValue).append(StringTable4.constants[919]);


        // currentValue is appended twice, once on each side of the separator constant.
        return builder2.append(this.currentValue).toString();
    }
}
