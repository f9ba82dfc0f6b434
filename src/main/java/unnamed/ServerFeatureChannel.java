package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.netty.buffer.Unpooled;

/**
 * The server's messages to the client layer on its plugin channel (StringTable4.constants[58]):
 * each is a VarInt kind and its fields in the game's packet encoding. They feed the HUD: item
 * cooldowns (MessageOverlay), notifications, the team view's markers (EspRenderer), the extra
 * name-tag lines (NameTagRenderer) and the players heard on voice chat (NotificationRenderer2).
 */
public final class ServerFeatureChannel {
    public static final int COOLDOWN = 0;
    public static final int NOTIFICATION = 1;
    public static final int TEAM_VIEW = 2;
    public static final int NAME_TAGS = 3;
    public static final int SPEAKING = 4;

    public static void read(byte[] data) {
        PacketByteBuf buffer = new PacketByteBuf(Unpooled.wrappedBuffer(data));
        ClientContext context = ClientContext.getInstance();
        switch (buffer.readVarInt()) {
            case COOLDOWN:
                // The item's name, the cooldown in ms, the item's id.
                MessageOverlay.addEntry(buffer.readString(64), buffer.readLong(), buffer.readInt());
                break;
            case NOTIFICATION:
                // Its title, its text, how long it shows in ms.
                context.modules.notificationManager.addNotification(buffer.readString(64), buffer.readString(256), buffer.readLong());
                break;
            case TEAM_VIEW: {
                // On or off, then each teammate: id, position, entity id and how long in ms the
                // marker stays once the teammate is out of sight; each takes the next colour.
                EspRenderer teamView = context.teamView;
                teamView.setEnabled(buffer.readBoolean());
                teamView.entities.clear();
                int count = buffer.readVarInt();
                for (int i = 0; i < count; ++i) {
                    TrackedEntity member = new TrackedEntity(buffer.readUUID(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
                    member.text = buffer.readInt();
                    member.lastTime = buffer.readLong();
                    member.color = new Color(teamView.colors[i % teamView.colors.length]);
                    teamView.entities.add(member);
                }
                break;
            }
            case NAME_TAGS: {
                // Each player: id, then the lines drawn under the name.
                Map<String, List<String>> lines = new HashMap<String, List<String>>();
                int players = buffer.readVarInt();
                for (int i = 0; i < players; ++i) {
                    String id = buffer.readUUID().toString();
                    List<String> playerLines = new ArrayList<String>();
                    int count = buffer.readVarInt();
                    for (int j = 0; j < count; ++j) {
                        playerLines.add(buffer.readString(128));
                    }
                    lines.put(id, playerLines);
                }
                NameTagRenderer.setExtraLines(lines);
                break;
            }
            case SPEAKING: {
                // The player heard: id, name, how long in ms the row stays; a player already
                // listed is listed again with the new time.
                UUID id = buffer.readUUID();
                String name = buffer.readString(16);
                long shown = buffer.readLong();
                context.speakers.notifications.keySet().removeIf(speaker -> speaker.id.equals(id));
                context.speakers.notifications.put(new GameProfile2(id, name), System.currentTimeMillis() + shown);
                break;
            }
        }
    }
}
