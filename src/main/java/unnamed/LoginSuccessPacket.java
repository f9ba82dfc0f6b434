/*
 * Carries a game profile as a UUID string and a name. read and write use the same order: a UUID
 * string of at most 36 characters (the hyphenated length), then a name of at most 16. handle casts
 * the visitor to LoginClientListener and notifies it without passing the profile.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

public final class LoginSuccessPacket extends Packet2 {
    private GameProfile profile;

    public LoginSuccessPacket() {
    }

    public LoginSuccessPacket(GameProfile profile) {
        this.profile = profile;
    }

    @Override
    public final boolean isPriority() {
        return true;
    }

    @Override
    public final void handle(PacketVisitor visitor) {
        LoginClientListener listener = (LoginClientListener) visitor;
        listener.handleLoginSuccess();
    }

    @Override
    public final void read(PacketByteBuf buf) {
        String uuidString = buf.readString(36);
        String name = buf.readString(16);
        // UUID.fromString throws IllegalArgumentException if the received text is not a valid
        // UUID.
        UUID id = UUID.fromString(uuidString);
        this.profile = new GameProfile(id, name);
    }

    @Override
    public final void write(PacketByteBuf buf) {
        UUID id = this.profile.getId();
        // A null id is written as a table string instead of calling toString on null.
        String uuidString = id == null ? Strings.table[3] : id.toString();
        buf.writeString(uuidString);
        buf.writeString(this.profile.getName());
    }
}
