/*
 * Tracks item cooldowns and draws them as a strip of 36-pixel cells. The cooldown list is static
 * and shared; addEntry restarts a matching cooldown or appends a new one, and each tick drops
 * expired entries from both that list and this overlay's sample list. The RenderEvent handler
 * draws live cooldowns, while the RenderWrapper handler draws two sample cooldowns only when no
 * live ones exist. Both handlers recompute the widget size from the entry count on every frame,
 * laying cells out as a column or a row depending on the WorldEvent setting.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.lwjgl.opengl.GL11;

public final class MessageOverlay extends Widget2 {

	private static List<ItemCooldown> entries = new ArrayList<>();

	/**
	 * A match needs both a case-insensitive name and the same itemId. A match restarts its timer
	 * from now and takes the new duration, so repeated calls never create duplicates. Otherwise a
	 * new entry is appended.
	 */
	public static void addEntry(String name, long duration, int itemId){
		for(ItemCooldown itemCooldown : entries) {
			if (itemCooldown.itemName.equalsIgnoreCase(name) && itemCooldown.itemId == itemId) {
				itemCooldown.startTime = System.currentTimeMillis();
				itemCooldown.duration = duration;
				return;
			}
		}
		entries.add(new ItemCooldown(name, itemId, duration));
	}

	/**
	 * Removes every entry whose isExpired returns true from both lists, so expired sample
	 * cooldowns also disappear.
	 */
	public final void removeExpired(TickEvent tick) {
		if (!entries.isEmpty())
			entries.removeIf(ItemCooldown::isExpired);
		if (!cloudTexFlag.isEmpty())
			cloudTexFlag.removeIf(ItemCooldown::isExpired);
	}

	public Setting cachedY;
	public Setting cloudListId;
	public Setting ClickEvent;
	private Setting seedHint;
	/**
	 * Sample cooldowns for this instance. Render refills this list whenever it is empty, so
	 * samples that expire on a tick are re-added on the next preview frame.
	 */
	private List<ItemCooldown> cloudTexFlag = new ArrayList<>();

	private Setting WorldEvent;

	public MessageOverlay(){
		super(UpdateChecker.stringTable[97], ClientStrings.stringTable[162]);
		setAnchor(Anchor.TOP);
		setOffset(0, 5);

		cloudListId = new Setting(this, UpdateChecker.stringTable[98])
				.setValue(ClientStrings.stringTable[256], true);
		// Choosing the third option makes seedHint visible (see the condition below).
		cloudListId.options = new String[]{ClientStrings.stringTable[256], ClientStrings.stringTable[257], ClientStrings.stringTable[258]};
		cloudListId.type = SettingType.STRING;

		WorldEvent = new Setting(this, Strings.stringTable[153])
				.setValue(Strings.stringTable[155], true);
		WorldEvent.options = new String[]{Strings.stringTable[154], Strings.stringTable[155]};
		WorldEvent.type = SettingType.STRING;

		cachedY = new Setting(this, UpdateChecker.stringTable[99])
				.setValue(true, true);

		// An integer setting limited to 0 through 3, with a default of 1.
		ClickEvent = new Setting(this, StringTable5.strings[389])
				.setValue(1, true)
				.range(0, 3);
		ClickEvent.type = SettingType.INTEGER;

		seedHint = new Setting(this, UpdateChecker.stringTable[100])
				.setValue(-1, true)
				.range(Integer.MIN_VALUE, Integer.MAX_VALUE);
		seedHint.type = SettingType.STRING;
		BooleanSupplier visibility = () -> cloudListId.value.equals(ClientStrings.stringTable[258]);
		seedHint.condition = visibility;

		tooltip = UpdateChecker.stringTable[101];

		setLabels(new String[]{UpdateChecker.stringTable[102]});


		// Tick events prune both lists, and each render type has its own overload.
		addListener(TickEvent.class, this::removeExpired);
		addListener(RenderWrapper.class, this::render);
		addListener(RenderEvent.class, this::render);

		setEnabled(true);
	}

	public final void render(RenderWrapper renderWrapper){
		if(!isVisible()){
			return;
		}
		// The sample preview and its push/pop run only while there are no live cooldowns.
		if(entries.isEmpty()) {
			GL11.glPushMatrix();
			// sample entries shown while no cooldown is active
			if(cloudTexFlag.isEmpty()){
				cloudTexFlag.add(new ItemCooldown(UpdateChecker.stringTable[103], 283, 30000L));
				cloudTexFlag.add(new ItemCooldown(UpdateChecker.stringTable[104], 368, 12000L));
			}

			applyTransform(renderWrapper.model);

			// With 2 samples in the vertical mode (option 154), the size is 36 by 2*36-1 = 71. In
			// the horizontal mode it is 72 by 35.
			this.setSize(((String) WorldEvent.value).equalsIgnoreCase(Strings.stringTable[154]) ? 36 : cloudTexFlag.size() * 36, (((String) WorldEvent.value).equalsIgnoreCase(Strings.stringTable[154]) ? cloudTexFlag.size() * 36 : 36) -1);

			int i = 0;
			for(; i < cloudTexFlag.size(); i++){
				ItemCooldown entry = cloudTexFlag.get(i);
				if(((String) WorldEvent.value).equalsIgnoreCase(Strings.stringTable[154])){
					// Vertical layout centres the 36-px cell: x = width / 2 - 18.
					entry.render(cloudListId, width / 2f - 18, i * 36, seedHint.getColor());
				}else{
					// The horizontal layout steps x by 36 for each cell, with y fixed at 0.
					entry.render(cloudListId, i * 36, 0, seedHint.getColor());
				}
			}
			GL11.glPopMatrix();
		}
	}

	public final void render(RenderEvent renderEvent){
		if(!isVisible()){
			return;
		}
		// Push and pop bracket every branch so applyTransform's transform stays local.
		GL11.glPushMatrix();
		if (entries.size() > 0) {
			applyTransform(renderEvent.resolution);

			// With 3 live entries in the vertical mode, the size is 36 by 107. Horizontally it is
			// 108 by 35.
			this.setSize(((String) WorldEvent.value).equalsIgnoreCase(Strings.stringTable[154]) ? 36 : entries.size() * 36, (((String) WorldEvent.value).equalsIgnoreCase(Strings.stringTable[154]) ? entries.size() * 36 : 36) -1);

			for (int i = 0; i < entries.size(); i++) {
				ItemCooldown entry = entries.get(i);
				if(((String) WorldEvent.value).equalsIgnoreCase(Strings.stringTable[154])){
					entry.render(cloudListId, width / 2f - 18, i * 36, seedHint.getColor());
				}else{
					entry.render(cloudListId, i * 36, 0, seedHint.getColor());
				}
			}
		}else if(!(DisplayWindow.getInstance().currentScreen instanceof ButtonScreen2) && !(DisplayWindow.getInstance().currentScreen instanceof MenuScreen)){
			// placeholder size while nothing is on cooldown
			this.setSize(50, 24);
			applyTransform(renderEvent.resolution);
		}
		GL11.glPopMatrix();
	}

}
