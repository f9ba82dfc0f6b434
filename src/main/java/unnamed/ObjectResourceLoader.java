/*
 * Loads a Java-serialized array from a named resource and checks its shape. openResource chooses
 * the stream source: a StreamOpener set through setLoader, or this class's own
 * getResourceAsStream. Both methods are synchronized on the class, so swapping the loader cannot
 * overlap an open. loadArray deserializes through readObject and rejects anything that is not an
 * array with the exact component type and length.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.lang.reflect.Array;

public class ObjectResourceLoader
{

    private ElementHolder owner;

    private static synchronized InputStream openResource(String s)
    {
        InputStream stream;
        if (customLoader != null)
        {
            stream = customLoader.open(s);
        } else
        {
            Class resourceClass = ObjectResourceLoader.class;
            // A path without a leading slash resolves relative to this class's package.
            stream = resourceClass.getResourceAsStream(s);
        }
        return stream;
    }

    /**
     * Loads one serialized array whose component type equals elementType exactly and whose length
     * is size.
     */
    public static Object loadArray(String path, Class elementType, int size)
        throws IOException
    {
        InputStream stream = openResource(path);
        if (stream == null)
        {
            throw new IOException((new StringBuilder()).append(LocaleStrings.table[420]).append(path).append(Strings.table[213]).toString());
        }
        try
        {
            Class expectedType = elementType;
            InputStream input = stream;
            int expectedLength = size;
            if (expectedType == null)
            {
                throw new NullPointerException(LocaleStrings.table[415]);
            }
            // -1 means any length is accepted; smaller values are rejected.
            if (expectedLength < -1)
            {
                throw new IllegalArgumentException(LocaleStrings.table[416]);
            }
            Object result = readObject(input);
            Class resultClass = result.getClass();
            if (!resultClass.isArray())
            {
                throw new InvalidObjectException(LocaleStrings.table[417]);
            }
            Class componentType = resultClass.getComponentType();
            // Identity comparison: an Integer[] does not match int.class, and a subclass component
            // type does not match its parent.
            if (componentType != expectedType)
            {
                throw new InvalidObjectException(LocaleStrings.table[418]);
            }
            // e.g. a resource holding an int[4] loads with (int.class, 4) or (int.class, -1) but
            // fails with (int.class, 5).
            if (expectedLength != -1)
            {
                int length = Array.getLength(result);
                if (length != expectedLength)
                {
                    throw new InvalidObjectException(LocaleStrings.table[419]);
                }
            }
            return result;
        }
        finally
        {
            // Runs on success and on each exception above, so validation failures also close the
            // resource stream.
            stream.close();
        }
    }

    private static Object readObject(InputStream inputstream)
        throws IOException
    {
        if (inputstream == null)
        {
            throw new NullPointerException(Strings.table[553]);
        }
        ObjectInputStream objectStream = new ObjectInputStream(inputstream);
        try
        {
            return objectStream.readObject();
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            // Wrapping keeps unknown classes inside IOException, the only checked exception
            // loadArray declares.
            throw new InvalidClassException(classnotfoundexception.toString());
        }
    }

    public static synchronized void setLoader(StreamOpener loader)
    {
        customLoader = loader;
    }

    private static StreamOpener customLoader = null;
    private CreatureModel2 cache;
    private LooseValue fallback;
    private ListenerVector context;
    private BlockType resolver;

    public ObjectResourceLoader()
    {
    }

}
