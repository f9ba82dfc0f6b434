/*
 * Label widget whose tooltip shows the current date and time, formatted with a SimpleDateFormat
 * pattern built from three boolean settings. onLayout must run before getTooltip, because it
 * creates the settings that the pattern reads.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateLabel extends LabelWidget3 {
	private Setting twelveHourSetting;
	private Setting bonusItemsTouched;
	private Setting showMinutesSetting;

	@Override
	public final String getDefaultText(){
		return StringTable.strings[301];
	}

	@Override
	public final String getStatusText(){
		return StringTable.strings[302];
	}

	@Override
	public final void onLayout(){
		this.twelveHourSetting = new Setting(this, StringTable.strings[303], StringTable.strings[304]).setValue(false, true);
		this.twelveHourSetting.type = SettingType.BOOLEAN;
		this.bonusItemsTouched = new Setting(this, StringTable.strings[305], StringTable.strings[306]).setValue(true, true);
		this.bonusItemsTouched.type = SettingType.BOOLEAN;
		// The condition holds only while twelveHourSetting is false.
		this.bonusItemsTouched.condition = () -> !(Boolean)this.twelveHourSetting.value;
		this.showMinutesSetting = new Setting(this, StringTable.strings[307], StringTable.strings[308]).setValue(false, true);
		this.showMinutesSetting.type = SettingType.BOOLEAN;
	}

	@Override
	public final boolean hasIcon(){
		return false;
	}

	@Override
	public final String getTooltip(){
		// The date pattern is assembled from the enabled settings
		String r = (Boolean)this.twelveHourSetting.value ? StringTable.strings[297] : StringTable.strings[296];
		r += StringTable.strings[298];
		r += (Boolean)this.showMinutesSetting.value ? StringTable.strings[299] : StringTable.strings[3];
		if((Boolean)this.bonusItemsTouched.value){
			// String 300 is appended only when bonusItemsTouched is true and twelveHourSetting is
			// false; every other combination appends string 3.
			r += (Boolean)this.twelveHourSetting.value ? StringTable.strings[3] : StringTable.strings[300];
		}else{
			r += StringTable.strings[3];
		}
		// The pattern is rebuilt and the date read on every call, so the text follows the current
		// time.
		return new SimpleDateFormat(r).format(new Date());
	}


	public DateLabel(){
		super(StringTable.strings[293], StringTable.strings[294]);
		this.tooltip = StringTable.strings[295];
	}

}
