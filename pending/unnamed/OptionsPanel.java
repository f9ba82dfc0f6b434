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
		super(SharedStrings.strings[947]);
		caption = OptionStrings.strings[141];
		setEnabled(true);

		// The scale is stored under the same key that was passed to the super constructor.
		setScale(SharedStrings.strings[947], 1.0F);

		// This row and the two others built with CommonStrings.strings[151] take a string default.
		// Their setDefault result is discarded.
		BooleanSetting firstHeader = new BooleanSetting(this, CommonStrings.strings[151]);
		String firstHeaderText = OptionStrings.strings[142];
		BooleanSetting firstHeaderRow = firstHeader;
		firstHeader.setValue(firstHeaderText, true);
		
		BooleanSetting first = new BooleanSetting(this, OptionStrings.strings[143], OptionStrings.strings[144]);
		Boolean firstDefault = Boolean.FALSE;
		BooleanSetting firstRow = first;
		// setDefault returns the setting, so the field holds the configured row. Only fourth,
		// seventh and eighth default to true.
		firstToggle = first.setValue(firstDefault, true);
		

		BooleanSetting second = new BooleanSetting(this, OptionStrings.strings[145], OptionStrings.strings[146]);
		Boolean secondDefault = Boolean.FALSE;
		BooleanSetting secondRow = second;
		secondToggle = second.setValue(secondDefault, true);
		

		BooleanSetting secondHeader = new BooleanSetting(this, CommonStrings.strings[151]);
		String secondHeaderText = OptionStrings.strings[147];
		BooleanSetting secondHeaderRow = secondHeader;
		secondHeader.setValue(secondHeaderText, true);
		

		BooleanSetting choice = new BooleanSetting(this, OptionStrings.strings[148], OptionStrings.strings[149]);
		String choiceDefault = ValueStrings.strings[782];
		BooleanSetting choiceRow = choice;
		BooleanSetting choiceConfigured = choice.setValue(choiceDefault, true);
		// The first choice is the default value, so the default is always one of the listed
		// values.
		String[] choiceValues = new String[] { ValueStrings.strings[782], ValueStrings.strings[783], OptionStrings.strings[150]};
		BooleanSetting choiceResult = choiceConfigured;
		choiceConfigured.values = choiceValues;
		choiceSetting = choiceResult;
		

		BooleanSetting third = new BooleanSetting(this, OptionStrings.strings[151], OptionStrings.strings[152]);
		Boolean thirdDefault = Boolean.FALSE;
		BooleanSetting thirdRow = third;
		thirdToggle = third.setValue(thirdDefault, true);
		

		BooleanSetting fourth = new BooleanSetting(this, OptionStrings.strings[153], OptionStrings.strings[154]);
		Boolean fourthDefault = Boolean.TRUE;
		BooleanSetting fourthRow = fourth;
		fourthToggle = fourth.setValue(fourthDefault, true);
		

		BooleanSetting fifth = new BooleanSetting(this, OptionStrings.strings[155], OptionStrings.strings[156]);
		Boolean fifthDefault = Boolean.FALSE;
		BooleanSetting fifthRow = fifth;
		fifthToggle = fifth.setValue(fifthDefault, true);
		

		BooleanSetting sixth = new BooleanSetting(this, OptionStrings.strings[157], OptionStrings.strings[158]);
		Boolean sixthDefault = Boolean.FALSE;
		BooleanSetting sixthRow = sixth;
		sixthToggle = sixth.setValue(sixthDefault, true);
		

		BooleanSetting thirdHeader = new BooleanSetting(this, CommonStrings.strings[151]);
		String thirdHeaderText = OptionStrings.strings[159];
		BooleanSetting thirdHeaderRow = thirdHeader;
		thirdHeader.setValue(thirdHeaderText, true);
		

		BooleanSetting seventh = new BooleanSetting(this, OptionStrings.strings[160], OptionStrings.strings[161]);
		Boolean seventhDefault = Boolean.TRUE;
		BooleanSetting seventhRow = seventh;
		seventhToggle = seventh.setValue(seventhDefault, true);
		

		BooleanSetting eighth = new BooleanSetting(this, OptionStrings.strings[162], OptionStrings.strings[163]);
		Boolean eighthDefault = Boolean.TRUE;
		BooleanSetting eighthRow = eighth;
		eighthToggle = eighth.setValue(eighthDefault, true);
		
		// The suffix is set before the default. The range is applied after the default, and the
		// default of 100 sits at the top of the 0-100 range.
		BooleanSetting rangeRow = new BooleanSetting(this, OptionStrings.strings[164]); 
		String suffixText = CommonStrings.strings[93];
		BooleanSetting rangeSettingRow = rangeRow;
		rangeRow.suffix = suffixText;
		Float rangeDefault = 100.0F;
		BooleanSetting rangeResult = rangeSettingRow;
		rangeSetting = rangeSettingRow.setValue(rangeDefault, true)
				.setRange(Float.valueOf(0.0F), Float.valueOf(100.0F));
	}
}
