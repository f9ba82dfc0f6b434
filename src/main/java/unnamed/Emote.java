package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/**
 * An emote: a pose its execute puts a player's model in while its animation (linkedEntry) runs.
 */
public abstract class Emote {

	/**
	 * The emotes, in the order the wheel (AbstractButtonList) lays them out; a place here is the
	 * index the online service passes on (UuidIndexPacket). Each play makes a new entry, since an
	 * entry's timers start when it is made.
	 */
	public static final List<Supplier<Emote>> emotes = Arrays.asList(ArmPoseAnimator::new, CameraRotator::new, FloatingMobEntity::new, PlayerPoseAnimator::new, Random2::new, SwingAnimation::new, SwingAnimation2::new, SwingAnimator::new, ViewAngleController::new);

	/**
	 * The emote each player is doing, by the player's id; the service's reader thread fills it
	 * too.
	 */
	public static final Map<UUID, Emote> playing = new ConcurrentHashMap<UUID, Emote>();

	/**
	 * Starts the emote at this index for the player. The user's own emote shows the player from
	 * behind, with the perspective mod's flags set, until resetFlags undoes it.
	 */
	public static void play(UUID player, int index) {
		playing.put(player, emotes.get(index).get());
		DisplayWindow minecraft = DisplayWindow.getInstance();
		if (player.equals(minecraft.profile.toGameProfile().getId())) {
			minecraft.gameSettings.thirdPersonView = 1;
			ClientContext.getInstance().modules.optionsPanel.enabled = true;
			ClientContext.getInstance().modules.optionsPanel.visible = true;
		}
	}

	/**
	 * Just before a player's model is drawn (LocatedBlockState), poses it with the player's
	 * emote; an emote whose animation has run out is dropped instead.
	 */
	public static void pose(LocatedBlockState event) {
		Emote emote = playing.get(event.player.uuid);
		if (event.phase != RenderPhase.RENDER_PRE || emote == null) {
			return;
		}
		if (emote.linkedEntry.isFinished()) {
			playing.remove(event.player.uuid, emote);
			resetFlags(event.player);
			return;
		}
		emote.execute(event.player, event.model);
	}

	/**
	 * Null and non-local players are ignored. Only while enabled, the view goes back to first
	 * person and both flags are cleared.
	 */
	public static void resetFlags(AbstractSkinPlayer skinPlayer) {
		if (skinPlayer == null) {
			return;
		}
		
		DisplayWindow minecraft = DisplayWindow.getInstance();
		// Only applies to the local player
		if (skinPlayer.uuid.equals(minecraft.profile.toGameProfile().getId())) {
			ClientContext client = ClientContext.getInstance();
			if (client.modules.optionsPanel.enabled) {
				DisplayWindow.getInstance().gameSettings.thirdPersonView = 0;
				ClientContext.getInstance().modules.optionsPanel.enabled = false;
				ClientContext.getInstance().modules.optionsPanel.visible = false;
			}
		}
	}

	public abstract void execute(AbstractSkinPlayer entityLiving, ModelPart2 cloakArmorModel);
	
	public TimedAnimation linkedEntry;
	public ResourceLocation unlocalizedName;
	public String name;
	
	public Emote(String name, TimedAnimation animation)
	{
		this.linkedEntry = animation;
		// Constructing an entry registers its animation, so a null animation throws here.
		animation.register();
		this.name = name;
		this.unlocalizedName = new ResourceLocation(StringConstants.stringTable[1016] + name.toLowerCase().replace(StringTable2.strings[710], StringTable2.strings[3]).replace(StringTable2.strings[113], StringTable2.strings[3]) + StringTable2.strings[557]);
	}
}
