package unnamed;

import com.google.common.collect.HashMultimap;
import com.mojang.authlib.GameProfile;
import java.io.File;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts the client from the usual launch arguments: --username, --gameDir, --assetsDir, --width,
 * --height (and --uuid, --accessToken, --version, --assetIndex, --server, --port), each followed
 * by its value, and the flags --demo and --fullscreen.
 */
public final class Main {
    public static void main(String[] args) {
        create(args).run();
    }

    /** The window the launch arguments describe, before it starts. */
    static DisplayWindow create(String[] args) {
        Map<String, String> options = new HashMap<>();
        for (int index = 0; index < args.length; index++) {
            String name = args[index].replaceFirst("^--", "");
            if (name.equals("demo") || name.equals("fullscreen")) {
                options.put(name, "true");
            } else if (index + 1 < args.length) {
                options.put(name, args[++index]);
            }
        }
        File gameDir = new File(options.getOrDefault("gameDir", "."));
        File assetsDir = new File(options.getOrDefault("assetsDir", new File(gameDir, "assets").getPath()));
        String username = options.getOrDefault("username", "Player");
        // Without --uuid the player has the id an offline login gives the name.
        PlayerProfileEntry profile = new PlayerProfileEntry(username, options.getOrDefault("uuid",
                AbstractCombatEntity.offlineUuid(new GameProfile(null, username)).toString()), options.getOrDefault("accessToken", ""), "{}");
        DisplayWindow window = new DisplayWindow(profile, Integer.parseInt(options.getOrDefault("width", "854")),
                Integer.parseInt(options.getOrDefault("height", "480")), options.containsKey("fullscreen"),
                options.containsKey("demo"), gameDir, assetsDir, new File(gameDir, "resourcepacks"), Proxy.NO_PROXY,
                options.getOrDefault("version", "release"), HashMultimap.create(), options.get("assetIndex"));
        // With a server given, the first screen connects to it (port 25565 when none is given).
        if (options.containsKey("server")) {
            window.moreOptions = options.get("server");
            window.serverPort = Integer.parseInt(options.getOrDefault("port", "25565"));
        }
        return window;
    }
}
