package unnamed;

/**
 * Every row is created with this panel as its owner. Only the rows read later are kept in public
 * fields.
 */
public class OptionsPanel extends Widget2 {
	public BooleanSetting eighthToggle;
	public BooleanSetting seventhToggle;
	public BooleanSetting secondToggle;
	public BooleanSetting sixthToggle;
	public BooleanSetting fifthToggle;
	public BooleanSetting rangeSetting;
	public BooleanSetting firstToggle;
	public BooleanSetting fourthToggle;
	public BooleanSetting choiceSetting;
	public BooleanSetting thirdToggle;

	public OptionsPanel() {
		super(StringConstants2.constantStrings[947]);
		caption = ModStrings.entries[141];
		setEnabled(true);

		// The scale is stored under the same key that was passed to the super constructor.
		setScale(StringConstants2.constantStrings[947], 1.0F);

		// This row and the two others built with CommonStrings.strings[151] take a string default.
		// Their setDefault result is discarded.
		BooleanSetting firstHeader = new BooleanSetting(this, CommonStrings.strings[151]);
		String firstHeaderText = ModStrings.entries[142];
		BooleanSetting firstHeaderRow = firstHeader;
		firstHeader.setValue(firstHeaderText, true);
		
		BooleanSetting first = new BooleanSetting(this, ModStrings.entries[143], ModStrings.entries[144]);
		Boolean firstDefault = Boolean.FALSE;
		BooleanSetting firstRow = first;
		// setDefault returns the setting, so the field holds the configured row. Only fourth,
		// seventh and eighth default to true.
		firstToggle = first.setValue(firstDefault, true);
		

		BooleanSetting second = new BooleanSetting(this, ModStrings.entries[145], ModStrings.entries[146]);
		Boolean secondDefault = Boolean.FALSE;
		BooleanSetting secondRow = second;
		secondToggle = second.setValue(secondDefault, true);
		

		BooleanSetting secondHeader = new BooleanSetting(this, CommonStrings.strings[151]);
		String secondHeaderText = ModStrings.entries[147];
		BooleanSetting secondHeaderRow = secondHeader;
		secondHeader.setValue(secondHeaderText, true);
		

		BooleanSetting choice = new BooleanSetting(this, ModStrings.entries[148], ModStrings.entries[149]);
		String choiceDefault = ClientStrings.stringTable[782];
		BooleanSetting choiceRow = choice;
		BooleanSetting choiceConfigured = choice.setValue(choiceDefault, true);
		// The first choice is the default value, so the default is always one of the listed
		// values.
		String[] choiceValues = new String[] { ClientStrings.stringTable[782], ClientStrings.stringTable[783], ModStrings.entries[150]};
		BooleanSetting choiceResult = choiceConfigured;
		choiceConfigured.values = choiceValues;
		choiceSetting = choiceResult;
		

		BooleanSetting third = new BooleanSetting(this, ModStrings.entries[151], ModStrings.entries[152]);
		Boolean thirdDefault = Boolean.FALSE;
		BooleanSetting thirdRow = third;
		thirdToggle = third.setValue(thirdDefault, true);
		

		BooleanSetting fourth = new BooleanSetting(this, ModStrings.entries[153], ModStrings.entries[154]);
		Boolean fourthDefault = Boolean.TRUE;
		BooleanSetting fourthRow = fourth;
		fourthToggle = fourth.setValue(fourthDefault, true);
		

		BooleanSetting fifth = new BooleanSetting(this, ModStrings.entries[155], ModStrings.entries[156]);
		Boolean fifthDefault = Boolean.FALSE;
		BooleanSetting fifthRow = fifth;
		fifthToggle = fifth.setValue(fifthDefault, true);
		

		BooleanSetting sixth = new BooleanSetting(this, ModStrings.entries[157], ModStrings.entries[158]);
		Boolean sixthDefault = Boolean.FALSE;
		BooleanSetting sixthRow = sixth;
		sixthToggle = sixth.setValue(sixthDefault, true);
		

		BooleanSetting thirdHeader = new BooleanSetting(this, CommonStrings.strings[151]);
		String thirdHeaderText = ModStrings.entries[159];
		BooleanSetting thirdHeaderRow = thirdHeader;
		thirdHeader.setValue(thirdHeaderText, true);
		

		BooleanSetting seventh = new BooleanSetting(this, ModStrings.entries[160], ModStrings.entries[161]);
		Boolean seventhDefault = Boolean.TRUE;
		BooleanSetting seventhRow = seventh;
		seventhToggle = seventh.setValue(seventhDefault, true);
		

		BooleanSetting eighth = new BooleanSetting(this, ModStrings.entries[162], ModStrings.entries[163]);
		Boolean eighthDefault = Boolean.TRUE;
		BooleanSetting eighthRow = eighth;
		eighthToggle = eighth.setValue(eighthDefault, true);
		
		// The suffix is set before the default. The range is applied after the default, and the
		// default of 100 sits at the top of the 0-100 range.
		BooleanSetting rangeRow = new BooleanSetting(this, ModStrings.entries[164]); 
		String suffixText = CommonStrings.strings[93];
		BooleanSetting rangeSettingRow = rangeRow;
		rangeRow.suffix = suffixText;
		Float rangeDefault = 100.0F;
		BooleanSetting rangeResult = rangeSettingRow;
		rangeSetting = rangeSettingRow.setValue(rangeDefault, true)
				.setRange(Float.valueOf(0.0F), Float.valueOf(100.0F));
	}
}
