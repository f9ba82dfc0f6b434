/*
 * Builds the list of mods named in the game settings by searching the game's data directory on
 * disk. findAllMods takes each configured name, walks every subdirectory of the data directory
 * that isModDirectory accepts, and through findModsIn descends recursively, loading each archive
 * whose file name equals that name with loadMod. A name found in several places gives several
 * entries, and found entries are concatenated in search order. A directory holding the marker file
 * named by Strings.strings[6] is itself treated as an archive, never as a place to search.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ModFinder {
    private static DisplayWindow game = DisplayWindow.getInstance();

    public static boolean isModDirectory(File file) {
        return file.isDirectory() && !new File(file, Strings.strings[6]).isFile();
    }

    public static List<FileEntry2> findAllMods() {
        List<FileEntry2> modList = new ArrayList();
        CacheFile mcDir = game.integratedServer;

        for (String modId : game.gameSettings.modNames) {
            // The match against already known entries has no effect on the result.
            for (FileEntry2 mod : ImmutableList.copyOf(mcDir.entries)) {
                if (mod.getSourceName().equals(modId)) {
                }
            }

            // listFiles returns null when the path is not a readable directory, and requireNonNull
            // then throws a NullPointerException out of findAllMods.
            for (File modsDir : Objects.requireNonNull(mcDir.dataDir.listFiles(ModFinder::isModDirectory))) {
                modList.addAll(findModsIn(modsDir, modId));
            }
        }

        return modList;
    }

    public static Optional<FileEntry2> loadMod(File file) {
        Optional mod = Optional.empty();

        try {
            Constructor con;
            (con = FileEntry2.class.getDeclaredConstructor(CacheFile.class, File.class)).setAccessible(true);
            ((FileEntry2) (mod = Optional.of(con.newInstance(game.integratedServer, file))).get()).load();
        } catch (NoSuchMethodException ex) {
            ClientContext.getInstance().logger.error(StringTable5.strings[903], ex);
            mod = Optional.empty();
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException ex) {
            ClientContext.getInstance().logger.error(StringTable5.strings[904], ex);
        }

        return mod;
    }

    /**
     * A path that is not a file ending in Strings.strings[5] qualifies only as a directory
     * containing the marker file; a matching file qualifies only if its zip directory holds the
     * marker entry.
     */
    public static boolean isModArchive(File file) {
        if (!file.isFile() || !file.getName().endsWith(Strings.strings[5])) {
            return file.isDirectory() && new File(file, Strings.strings[6]).isFile();
        } else {
            // The zip is closed when the block exits, and a file that cannot be opened as a zip
            // returns false.
            try (ZipFile zip = new ZipFile(file)) {
                ZipEntry meta = zip.getEntry(Strings.strings[6]);
                if (meta == null) {
                    System.out.println(StringTable5.strings[902] + file.getName());
                    return false;
                } else {
                    return true;
                }
            } catch (Exception ignored) {
                return false;
            }
        }
    }

    private static List<FileEntry2> findModsIn(File dir, String modId) {
        List<FileEntry2> list = new ArrayList();

        // Recursion has no depth limit and goes into every subdirectory that lacks the marker
        // file.
        for (File entry : Objects.requireNonNull(dir.listFiles())) {
            if (isModArchive(entry)) {
                // The whole file name, suffix included, must equal the configured name.
                if (entry.getName().equals(modId)) {
                    loadMod(entry).ifPresent(list::add);
                }
            } else if (isModDirectory(entry)) {
                list.addAll(findModsIn(entry, modId));
            }
        }

        return list;
    }
}
