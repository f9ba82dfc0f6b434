package unnamed;

import com.google.common.collect.HashMultimap;
import java.io.File;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts the client from the usual launch arguments: --username, --gameDir, --assetsDir, --width,
 * --height (and --uuid, --accessToken, --version, --assetIndex), each followed by its value.
 */
public final class Main {
    public static void main(String[] args) {
        Map<String, String> options = new HashMap<>();
        for (int index = 0; index + 1 < args.length; index += 2) {
            options.put(args[index].replaceFirst("^--", ""), args[index + 1]);
        }
        File gameDir = new File(options.getOrDefault("gameDir", "."));
        File assetsDir = new File(options.getOrDefault("assetsDir", new File(gameDir, "assets").getPath()));
        PlayerProfileEntry profile = new PlayerProfileEntry(options.getOrDefault("username", "Player"),
                options.getOrDefault("uuid", ""), options.getOrDefault("accessToken", ""), "{}");
        new DisplayWindow(profile, Integer.parseInt(options.getOrDefault("width", "854")),
                Integer.parseInt(options.getOrDefault("height", "480")), false, false, gameDir, assetsDir,
                new File(gameDir, "resourcepacks"), Proxy.NO_PROXY, options.getOrDefault("version", "release"),
                HashMultimap.create(), options.get("assetIndex")).run();
    }
}
