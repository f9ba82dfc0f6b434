/*
 * InetSocketAddress bound to the wildcard address and port 0 that also carries a file's canonical
 * path, which toString appends after the host and port.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;

public class FileSocketAddress extends InetSocketAddress
{
    public String canonicalPath;

    public FileSocketAddress(final File file) throws IOException
    {
        this(file, 0);
    }

    @Override
    public String toString()
    {
        return getClass().getName() + StringConstants.stringTable[710] + getHostName() + StringConstants.stringTable[711] + getPort() + StringConstants.stringTable[712] + canonicalPath + StringTable2.strings[689] ;
    }

    private FileSocketAddress(final File file, final int flag) throws IOException
    {
        super(0);
        // getCanonicalPath resolves the path against the filesystem and may throw IOException,
        // which both constructors pass on to the caller.
        canonicalPath = file.getCanonicalPath();
    }
}
