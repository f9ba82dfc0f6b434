/*
 * Block entity for a skull that holds its type, rotation and optional owner profile, saved to and
 * read from an NBT compound. getUpdatePacket sends what the save method writes. For type 3, the
 * owner comes from a nested profile compound, or else from a bare name, which updateSkullProfile
 * completes through the server's profile cache and session service.
 */
package unnamed;

import com.google.common.collect.Iterables;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

public class SkullTileEntity extends WorldTileEntity {

	private SkullTileEntity skullCache;
	private InheritableHashtableLocal skullOwnerData;
	public int skullRotation;
	public GameProfile playerProfile;
	public int skullType;

	private ProfileOption skullRenderState;

	public SkullTileEntity() {
		playerProfile = null;
	}

	@Override
	public final Packet2 getUpdatePacket() {
		NBTTagCompound tag = new NBTTagCompound();
		updateLighting(tag);
		// The packet payload is built by the same writer used for saving, so both carry the same
		// fields.
		return new PlacedBlock(this.posX, this.posY, this.posZ, 4, tag);
	}

	@Override
	public final void updateLighting(final NBTTagCompound nbtTagCompound) {
		super.updateLighting(nbtTagCompound);
		// Type and rotation are stored as bytes, so values outside -128 to 127 wrap on the cast.
		nbtTagCompound.setByte(StringTable3.literals[826], (byte) this.skullType);
		nbtTagCompound.setByte(StringTable3.literals[827], (byte) this.skullRotation);
		if (this.playerProfile != null) {
			final NBTTagCompound nbttagcompound1 = new NBTTagCompound();
			ProfileSerializer.writeProfile(nbttagcompound1, this.playerProfile);
			nbtTagCompound.put(StringTable3.literals[828], nbttagcompound1);
		}
	}

	@Override
	public final void readFromNBT(final NBTTagCompound tag) {
		super.readFromNBT(tag);
		this.skullType = tag.getByte(StringTable3.literals[826]);
		this.skullRotation = tag.getByte(StringTable3.literals[827]);
		if (this.skullType == 3) {
			// In NBT, 10 is the compound tag id and 8 the string tag id, and the nested profile
			// takes precedence over the name.
			if (tag.hasKeyOfType(StringTable3.literals[828], 10)) {
				this.playerProfile = ProfileSerializer.readProfile(tag.getCompound(StringTable3.literals[828]));
			} else if (tag.hasKeyOfType(StringTable3.literals[829], 8) && !TextUtil.isEmpty(tag.getString(StringTable3.literals[829]))) {
				// Only the name is known here, so the id stays null until updateSkullProfile looks
				// it up.
				this.playerProfile = new GameProfile(null, tag.getString(StringTable3.literals[829]));
				updateSkullProfile();
			}
		}
	}

	public final void updateSkullProfile() {
		if (this.playerProfile != null && !TextUtil.isEmpty(this.playerProfile.getName())) {
			// A lookup happens only when the profile is incomplete or lacks the property under
			// this key.
			if (!this.playerProfile.isComplete() || !this.playerProfile.getProperties().containsKey(StringTable3.literals[830])) {
				final MinecraftServer minecraftserver = MinecraftServer.getServer();
				GameProfile gameprofile = minecraftserver.profileCache.findProfileByName(this.playerProfile.getName());
				// If the cache has no profile for the name, the current profile is kept unchanged.
				if (gameprofile != null) {
					final Property firstProperty = Iterables.getFirst(gameprofile.getProperties().get(StringTable3.literals[830]), null);
					// A cached profile that lacks the property is filled by the session service,
					// with true passed as its flag.
					if (firstProperty == null) {
						final MinecraftServer minecraftserver2 = MinecraftServer.getServer();
						gameprofile = minecraftserver2.sessionService.fillProfileProperties(gameprofile, true);
					}
					this.playerProfile = gameprofile;
					this.updateNeighbors();
				}
			}
		}
	}

}
