/*
 * An abstract base whose two constructors both run resolveTempDir. That method reads a system
 * property whose key comes from a string table. It asks EnvironmentInfo.describeEnvironment() only
 * when that property is absent. It then builds an argument list from whichever value was found.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class NativeLoader
{
    private String[] entries;
    private StringPair pair;
    private static Logger logger;
    private static String tempDirProperty = "java.io.tmpdir";
    private Class type;

    static
    {
        Logger.getLogger(StringTable.strings[58]);
    }

    private void resolveTempDir(Class loaderClass)
    {
        String tempDir = null;
        String value = System.getProperty(StringTable2.strings[696]);

        if (value != null)
        {
            tempDir = value;
        }
        else
        {
            // The fallback runs only when the property is unset, and if it also returns null,
            // tempDir stays null.
            value = EnvironmentInfo.describeEnvironment();

            if (value != null)
            {
                tempDir = value;
            }
        }

        // With a directory, the list holds a path entry built around tempDir followed by the bare
        // entry; without one, it holds just the bare entry.
        if (tempDir != null)
        {
            String[] args = new String[] {StringTable.strings[44] + tempDir + StringTable2.strings[92],
                    StringTable.strings[44]};
        }
        else
        {
            String[] args = new String[] {StringTable.strings[44]};
        }
    }

    public NativeLoader()
    {
        this.resolveTempDir((Class)null);
    }

    public NativeLoader(Class loaderClass)
    {
        this.resolveTempDir(loaderClass);
    }
}
