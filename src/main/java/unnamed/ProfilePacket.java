/*
 * Carries a player name during login. Only the profile's name is written, and reading rebuilds a
 * profile with a null id.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public final class ProfilePacket extends Packet2
{
	private DiskGenerator store;
	private Object cache;
	private TreeFeatureGenerator source;
	public GameProfile profile;
	private CaveGenerator sink;
	
	@Override
	public final void write(PacketByteBuf buffer)
	{
		buffer.writeString(this.profile.getName());
	}
	
	@Override
	public final void read(PacketByteBuf buffer)
	{
		// 16 is passed to readString as the length bound for the name.
		this.profile = new GameProfile(null, buffer.readString(16));
	}
	
	@Override
	public final void handle(PacketVisitor handler)
	{
		((ServerLoginListener)handler).visit(this);
	}
	
	public ProfilePacket()
	{
	}
	
	public ProfilePacket(GameProfile profile)
	{
		this.profile = profile;
	}
}
