package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Static helpers only; the instance fields are never read by these methods.
 */
final public class FileLister {
    private Object source;
    private Object target;
    private Object options;

    /**
     * Recursively list the contents of a directory.
     * 
     * @param root The root directory of the search.
     * @param prefix Packet2 to prefix to the files' paths. Only intended to be used to chain recursive calls.
     * @param includeFilters Include files that match this filter.
     * @param excludeFilters Exclude files that match this filter.
     * 
     * @return A string array holding the prefixed paths of matching files, with the required leading part removed.
     */
    public static String[] listFiles(File root, String prefix, String[] includeFilters, String[] excludeFilters) {

        ArrayList fileList = new ArrayList();
        // Only paths that start with this literal are kept, and it is stripped from every result.
        String packRef = StringTable3.literals[513];

        File[] files;
        // listFiles gives null when root is not a readable directory; an empty result lets
        // recursion continue.
        if ((files = root.listFiles()) == null) {
            return new String[0];
        }

        for (int i = 0; i < files.length; i++) {
            File file;
            if ((file = files[i]).isFile()) {
                String readName;
                // The prefix holds the path from the top-level root, so the literal is tested
                // against the full relative path.
                if ((readName = prefix + file.getName()).startsWith(packRef)) {
                    String relativeName;
                    if (StringUtils2.matchesAny(
                                    relativeName = readName.substring(packRef.length()), includeFilters)
                            && StringUtils2.matchesNone(relativeName, excludeFilters)) {

                        fileList.add(relativeName);
                    }
                }
            } else if (file.isDirectory()) {
                // The child's prefix ends with Strings.values[92] so its file names append
                // directly.
                String[] names = listFiles(file, prefix + file.getName() + Strings.values[92], includeFilters, excludeFilters);
                for (int j = 0; j < names.length; j++) {
                    fileList.add(names[j]);
                }
            }
        }
        
        // The typed array makes the result a String[], not Object[].
        return (String[]) fileList.toArray(new String[fileList.size()]);
    }

    /**
     * Get a list of all files contained in a ZIP file.
     * 
     * @param zip The ZIP file.
     * @param includeFilter Include files that match this filter.
     * @param excludeFilter Exclude files that match this filter.
     * 
     * @return A string array holding the paths of matching files, with the required leading part removed.
     */
    public static String[] listZipEntries(File zip, String[] includeFilter, String[] excludeFilter) {

        ArrayList entryList = new ArrayList();
        String packRef = StringTable3.literals[513];

        try {

            // Any IOException while opening or reading is printed and yields an empty array.
            ZipFile zipRoot = new ZipFile(zip);
            try {
            Enumeration entries = zipRoot.entries();

            while (entries.hasMoreElements()) {

                String name;
                ZipEntry entry;
                // Zip entry names already hold full archive paths, so no prefix is built.
                if ((name = (entry = (ZipEntry) entries.nextElement()).getName()).startsWith(packRef)) {

                    String relativeName;
                    if (StringUtils2.matchesAny(
                                    relativeName = name.substring(packRef.length()), includeFilter)
                            && StringUtils2.matchesNone(relativeName, excludeFilter)) {

                        entryList.add(relativeName);
                    }
                }
            }

            return (String[]) entryList.toArray(new String[entryList.size()]);
            } finally {
                zipRoot.close();
            }
            
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new String[0];
    }
    
}
