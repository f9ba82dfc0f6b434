/*
 * Draws name tags for other players as a 2D overlay, run on each ElementHolder event that the
 * constructor registers. renderLabel interpolates each player's head position relative to the
 * camera and projects it to screen coordinates with gluProject, using the shared ProjectionHelper
 * matrices and the live viewport. At that spot it draws the name, an optional numeric suffix, an
 * optional scoreboard score, and any extra lines. Players near or behind the edge of the view are
 * swung onto a cone around the gaze, so their tag still lands on screen. The static extraLines map
 * is shared by all instances and set from outside; while it is null, no extra lines are drawn.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.List;
import java.util.Map;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

public final class NameTagRenderer extends LabelledComponent {

	/**
	 * Maps a profile id string to a List of lines drawn under that player's tag; renderLabel casts
	 * values to List and elements to String.
	 */
	private static Map extraLines = null;

	/** Whether tags are drawn in the world while the mod is on. */
	public Setting motdSetting;
	/** Whether the player's own tag is drawn. */
	public Setting stateFlag;
	/** Whether the tag's background box is drawn. */
	public Setting backgroundSetting;
	/** The background box colour. */
	public Setting lightingSetting;
	/** Whether the name is drawn without its formatting codes. */
	public Setting stripColorsSetting;
	/** The text colour. */
	public Setting modeSetting;
	/** Whether the text has a shadow. */
	public Setting shadowSetting;

	/**
	 * These fields hold the very buffer objects owned by ProjectionHelper, so gluProject uses
	 * whatever matrices were last stored there; nothing in this class fills them.
	 */
	private FloatBuffer projectionBuffer = ProjectionHelper.projectionBuffer;
	private FloatBuffer modelViewBuffer = ProjectionHelper.modelviewBuffer;

	public static void setExtraLines(Map extraLines) {
		NameTagRenderer.extraLines = extraLines;
	}

	public static Map getExtraLines() {
		return extraLines;
	}

	/**
	 * Creates every setting with its default, shows the colour setting only while the background
	 * setting is true, turns the component on, and subscribes renderLabel to ElementHolder events.
	 */
	public NameTagRenderer(String name) {
		super(name);
		// The labels are placeholders; the settings' own display names are not known.
		this.motdSetting = new Setting(this, "NameTagRenderer.text.0").setValue(true, true);
		this.motdSetting.type = SettingType.BOOLEAN;
		this.stateFlag = new Setting(this, "NameTagRenderer.text.1").setValue(false, true);
		this.stateFlag.type = SettingType.BOOLEAN;
		this.backgroundSetting = new Setting(this, "NameTagRenderer.text.2").setValue(true, true);
		this.backgroundSetting.type = SettingType.BOOLEAN;
		// The range spans the whole int, so any packed colour fits, including values with the top
		// bit set.
		this.lightingSetting = new Setting(this, "NameTagRenderer.text.3").setValue(0x40000000, true)
				.range(Integer.MIN_VALUE, Integer.MAX_VALUE);
		this.lightingSetting.type = SettingType.NUMBER;
		this.lightingSetting.condition = () -> (Boolean) this.backgroundSetting.value;
		this.stripColorsSetting = new Setting(this, "NameTagRenderer.text.4").setValue(false, true);
		this.stripColorsSetting.type = SettingType.BOOLEAN;
		// The default of -1 has every bit set (0xFFFFFFFF).
		this.modeSetting = new Setting(this, "NameTagRenderer.text.5").setValue(-1, true)
				.range(Integer.MIN_VALUE, Integer.MAX_VALUE);
		this.modeSetting.type = SettingType.NUMBER;
		this.shadowSetting = new Setting(this, "NameTagRenderer.text.6").setValue(false, true);
		this.shadowSetting.type = SettingType.BOOLEAN;
		enabled = true;
		addListener(ElementHolder.class, this::renderLabel);
	}

	/**
	 * Renders name tags for the other players in the world, projected onto the screen.
	 */
	public final void renderLabel(ElementHolder holder) {
		DisplayWindow mc = DisplayWindow.getInstance();

		IntBuffer viewportIB = BufferUtils.createIntBuffer(16);
		// GL_VIEWPORT fills the first four entries (x, y, width, height), which gluProject reads.
		GL11.glGetInteger(GL11.GL_VIEWPORT, viewportIB);

		float partial = mc.tickTimer.partialTicks;
		// Blends the last and current tick positions by partialTicks, so the camera moves smoothly
		// between ticks; for example, prevPosX 10, posX 11 and partial 0.25 give 10.25.
		float eyeX = (float) (mc.renderViewEntity.prevPosX + (mc.renderViewEntity.posX - mc.renderViewEntity.prevPosX) * partial);
		float eyeY = (float) (mc.renderViewEntity.prevPosY + (mc.renderViewEntity.posY - mc.renderViewEntity.prevPosY) * partial);
		float eyeZ = (float) (mc.renderViewEntity.prevPosZ + (mc.renderViewEntity.posZ - mc.renderViewEntity.prevPosZ) * partial);
		// The 90-degree offsets let the spherical formula below yield the gaze direction: pitch 0
		// gives y = cos(90°) = 0, a level gaze.
		double pitchRadians = (mc.renderViewEntity.rotationPitch + 90.0F) * Math.PI / 180.0D;
		double yawRadians = (mc.renderViewEntity.rotationYaw + 90.0F) * Math.PI / 180.0D;

		boolean haveExtraLines = NameTagRenderer.extraLines != null;

		Vec3 cameraFacing = new Vec3(Math.sin(pitchRadians) * Math.cos(yawRadians), Math.cos(pitchRadians), Math.sin(pitchRadians) * Math.sin(yawRadians));
		// In view mode 2 the camera looks back toward the player, so the facing vector is negated.
		if (mc.gameSettings.thirdPersonView == 2) {
			cameraFacing = new Vec3(-cameraFacing.x, -cameraFacing.y, -cameraFacing.z);
		}

		// Render name tags for all other player entities
		for (int i = 0; i < mc.world.worldPlayers.size(); i++) {
			Entity entity = (Entity) mc.world.worldPlayers.get(i);
			// Skips null entries, the camera entity itself, and anything that is not an
			// AbstractSkinPlayer.
			if (entity == null || entity == mc.renderViewEntity || !(entity instanceof AbstractSkinPlayer)) {
				continue;
			}
			AbstractSkinPlayer player = (AbstractSkinPlayer) entity;
			Scoreboard nameRegistry = player.world.blockStateCache;
			ScoreObjective teamEntry = nameRegistry.slots[2];
			float scaleOffset = 0.0F;
			// Within distance 10 (squared 100), and only when slot 2 holds an objective, the tag
			// is raised by one font line times 0.0375 to make room for the score; fontHeight 9
			// gives 0.3375.
			if (player.getDistanceSqToEntity(mc.renderViewEntity) < 100.0D && teamEntry != null) {
				scaleOffset = (float) (0.0D + (mc.fontRenderer2.fontHeight * 0.0375F));
			}

			float diffX = (float) (player.prevPosX + (player.posX - player.prevPosX) * partial - eyeX);
			// Aims above the head: height plus 0.3 when sneaking or 0.55 otherwise, plus the score
			// offset.
			float diffY = (float) (player.prevPosY + (player.posY - player.prevPosY) * partial - eyeY) + player.height + (player.isSneaking() ? 0.3F : 0.55F) + scaleOffset;
			float diffZ = (float) (player.prevPosZ + (player.posZ - player.prevPosZ) * partial - eyeZ);

			Vec3 relativePosition = new Vec3(diffX, diffY, diffZ);
			double distanceToEye = relativePosition.length();
			Vec3 relativeDirection = relativePosition.normalize();
			// Both vectors are unit length, so this is the cosine between the gaze and the player;
			// at 0.02 or below, the player is at or past the side of the view.
			double angle = cameraFacing.dot(relativeDirection);

			// Outside the forward cone: place the tag 89 degrees off the view direction, towards the player
			if (angle <= 0.02D) {
				// From here, angle holds the sine of the rotation and cosAngle its cosine, and
				// both feed the matrix terms below.
				angle = Math.sin(1.5533430342749535D);
				double cosAngle = Math.cos(1.5533430342749535D);
				// The axis is perpendicular to both the gaze and the player direction, so rotating
				// the gaze about it turns it toward the player.
				Vec3 rotationAxis = cameraFacing.cross(relativeDirection).normalize();

				double kx = rotationAxis.x;
				double ky = rotationAxis.y;
				double kz = rotationAxis.z;
				// Rotation matrix elements for Rodrigues' rotation formula
				double m00 = cosAngle + kx * kx * (1.0D - cosAngle);
				double m01 = kx * ky * (1.0D - cosAngle) - kz * angle;
				double m02 = kx * kz * (1.0D - cosAngle) + ky * angle;
				double m10 = ky * kx * (1.0D - cosAngle) + kz * angle;
				double m11 = cosAngle + ky * ky * (1.0D - cosAngle);
				double m12 = ky * kz * (1.0D - cosAngle) - kx * angle;
				double m20 = kz * kx * (1.0D - cosAngle) - ky * angle;
				double m21 = kz * ky * (1.0D - cosAngle) + kx * angle;
				double m22 = cosAngle + kz * kz * (1.0D - cosAngle);

				// Scales the rotated gaze by the true distance, so the tag sits on the cone edge
				// at the player's range.
				diffX = (float) (distanceToEye * (m00 * cameraFacing.x + m01 * cameraFacing.y + m02 * cameraFacing.z));
				diffY = (float) (distanceToEye * (m10 * cameraFacing.x + m11 * cameraFacing.y + m12 * cameraFacing.z));
				diffZ = (float) (distanceToEye * (m20 * cameraFacing.x + m21 * cameraFacing.y + m22 * cameraFacing.z));
			}

			FloatBuffer screenCoords = BufferUtils.createFloatBuffer(3);
			GLU.gluProject(diffX, diffY, diffZ, modelViewBuffer, projectionBuffer, viewportIB, screenCoords);
			float screenX = screenCoords.get(0) / holder.owner.divisor;
			float screenY = screenCoords.get(1) / holder.owner.divisor;

			GL11.glPushMatrix();
			// GL window y counts up from the bottom, so it is subtracted from holder.owner.height
			// to get a top-down y.
			GL11.glTranslatef(screenX, holder.owner.height - screenY, 0.0F);
			// Build label text with optional scale info
			float distanceScale = player.getHealth();
			// If the value is not exactly 1, appends the separator, a distanceLevel code and the
			// number; for example, 12.0 adds the MID code followed by 12.0.
			String displayText = player.getDisplayName() + (distanceScale != 1.0F
					? StringTable3.literals[53] + distanceLevel(distanceScale) + distanceScale
					: SharedStrings.stringTable[3]);

			// Append the score of the entry shown in display slot 2
			if (teamEntry != null) {
				BoundedCounter counter = nameRegistry.getOrCreateBinding(player.getName(), teamEntry);
				displayText += Action2.RESET + StringTable3.literals[53] + distanceLevel(counter.value) + counter.value;
			}

			// Width is measured with formatting codes stripped, so centring counts only visible
			// characters; x is (int)(-width)/2, so width 51 gives -25, and the line sits one font
			// height above the anchor.
			float textWidth = mc.fontRenderer2.getStringWidth(Action2.stripCodes(displayText));
			mc.fontRenderer2.drawString(displayText, (float) ((int) (-textWidth) / 2), (float) (-mc.fontRenderer2.fontHeight), -1);

			// Render additional lines registered for this player's profile id
			if (haveExtraLines && extraLines.containsKey(player.gameProfile.getId().toString())) {
				int lineOffset = 1;
				List lines = (List) extraLines.get(player.gameProfile.getId().toString());
				for (Object line : lines) {
					String text = (String) line;
					// The pre-increment places the first extra line at -2×fontHeight, the next at
					// -3×, and so on; all lines share the name's x offset.
					mc.fontRenderer2.drawString(text, (int) (-textWidth) / 2, -mc.fontRenderer2.fontHeight * ++lineOffset, -1);
				}
			}

			// Pops the translation pushed for this tag, so offsets do not pile up across players.
			GL11.glPopMatrix();
		}
	}

	// Picks the formatting for a value by thresholds
	private static Action2 distanceLevel(float value) {
		if (value > 15.0F) {
			return Action2.FAR;
		}
		if (value > 10.0F) {
			return Action2.MID;
		}
		if (value > 5.0F) {
			return Action2.CLOSE;
		}
		return Action2.NEAR;
	}
}
