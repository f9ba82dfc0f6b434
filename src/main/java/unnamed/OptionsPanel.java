/*
 * Builds a settings panel whose rows are created in its constructor, each as a Setting bound to
 * this panel. The rows are three text headers, eight on/off toggles, one three-way choice and one
 * numeric value from 0 to 100 with a suffix. Each setValue(value, true) call returns the Setting,
 * which is kept in a public field so other code can read the current value. Header rows are not
 * kept in fields.
 */
package unnamed;

public class OptionsPanel extends Widget2 {
	public Setting eighthToggle;
	public Setting seventhToggle;
	public Setting secondToggle;
	public Setting sixthToggle;
	public Setting fifthToggle;
	public Setting rangeSetting;
	public Setting firstToggle;
	public Setting fourthToggle;
	public Setting choiceSetting;
	public Setting thirdToggle;

	public OptionsPanel() {
		// The same constant serves as the title passed to the superclass and as the text set at
		// scale 1.0 below.
		super(StringConstants2.constantStrings[947]);
		tooltip = ModStrings.entries[141];
		setEnabled(true);

		setText(StringConstants2.constantStrings[947], 1.0F);

		// Header rows are built with the one-argument constructor and a string value, unlike the
		// two-string toggles.
		Setting firstHeader = new Setting(this, CommonStrings.strings[151]);
		String firstHeaderText = ModStrings.entries[142];
		Setting firstHeaderRow = firstHeader;
		firstHeader.setValue(firstHeaderText, true);
		
		Setting first = new Setting(this, ModStrings.entries[143], ModStrings.entries[144]);
		Boolean firstDefault = Boolean.FALSE;
		Setting firstRow = first;
		// setValue returns the configured Setting, which is what the field keeps; this toggle
		// starts off.
		firstToggle = first.setValue(firstDefault, true);
		

		Setting second = new Setting(this, ModStrings.entries[145], ModStrings.entries[146]);
		Boolean secondDefault = Boolean.FALSE;
		Setting secondRow = second;
		secondToggle = second.setValue(secondDefault, true);
		

		Setting secondHeader = new Setting(this, CommonStrings.strings[151]);
		String secondHeaderText = ModStrings.entries[147];
		Setting secondHeaderRow = secondHeader;
		secondHeader.setValue(secondHeaderText, true);
		

		Setting choice = new Setting(this, ModStrings.entries[148], ModStrings.entries[149]);
		String choiceDefault = ClientStrings.stringTable[782];
		Setting choiceRow = choice;
		// The default, stringTable[782], is also the first entry of the options array assigned
		// below.
		Setting choiceConfigured = choice.setValue(choiceDefault, true);
		String[] choiceValues = new String[] { ClientStrings.stringTable[782], ClientStrings.stringTable[783], ModStrings.entries[150]};
		Setting choiceResult = choiceConfigured;
		// Options are assigned after setValue, so the default is set before the list of allowed
		// values exists.
		choiceConfigured.options = choiceValues;
		choiceSetting = choiceResult;
		

		Setting third = new Setting(this, ModStrings.entries[151], ModStrings.entries[152]);
		Boolean thirdDefault = Boolean.FALSE;
		Setting thirdRow = third;
		thirdToggle = third.setValue(thirdDefault, true);
		

		Setting fourth = new Setting(this, ModStrings.entries[153], ModStrings.entries[154]);
		// This toggle starts on, unlike the three before it.
		Boolean fourthDefault = Boolean.TRUE;
		Setting fourthRow = fourth;
		fourthToggle = fourth.setValue(fourthDefault, true);
		

		Setting fifth = new Setting(this, ModStrings.entries[155], ModStrings.entries[156]);
		Boolean fifthDefault = Boolean.FALSE;
		Setting fifthRow = fifth;
		fifthToggle = fifth.setValue(fifthDefault, true);
		

		Setting sixth = new Setting(this, ModStrings.entries[157], ModStrings.entries[158]);
		Boolean sixthDefault = Boolean.FALSE;
		Setting sixthRow = sixth;
		sixthToggle = sixth.setValue(sixthDefault, true);
		

		Setting thirdHeader = new Setting(this, CommonStrings.strings[151]);
		String thirdHeaderText = ModStrings.entries[159];
		Setting thirdHeaderRow = thirdHeader;
		thirdHeader.setValue(thirdHeaderText, true);
		

		Setting seventh = new Setting(this, ModStrings.entries[160], ModStrings.entries[161]);
		// The seventh and eighth toggles both start on.
		Boolean seventhDefault = Boolean.TRUE;
		Setting seventhRow = seventh;
		seventhToggle = seventh.setValue(seventhDefault, true);
		

		Setting eighth = new Setting(this, ModStrings.entries[162], ModStrings.entries[163]);
		Boolean eighthDefault = Boolean.TRUE;
		Setting eighthRow = eighth;
		eighthToggle = eighth.setValue(eighthDefault, true);
		
		// This row takes only a label; a suffix string is attached to it before its value is set.
		Setting rangeRow = new Setting(this, ModStrings.entries[164]); 
		String suffixText = CommonStrings.strings[93];
		Setting rangeSettingRow = rangeRow;
		rangeRow.suffix = suffixText;
		Float rangeDefault = 100.0F;
		Setting rangeResult = rangeSettingRow;
		// The default of 100 sits at the top of the 0 to 100 range given here.
		rangeSetting = rangeSettingRow.setValue(rangeDefault, true)
				.range(Float.valueOf(0.0F), Float.valueOf(100.0F));
	}
}
