/*
 * Declares static native operations on file descriptors and ProxySocket objects. Four Java-named
 * wrappers each forward their arguments unchanged to one native overload. The static initializer
 * runs before any of these methods can be used and must succeed, or the class cannot be
 * initialized.
 */
package unnamed;

import java.io.FileDescriptor;

public final class NativeFileIo {
    private EffectInstance invoker;
    private static boolean initialized = false;

    public static native void IlIlIIIlllllIlllIlllIllll(String s);

    public static native int IlIlIIIlllllIlllIlllIllll(FileDescriptor fileDescriptor, int n);

    public static native void IlIIIlIllIllIlIIllllIIIlI(FileDescriptor fileDescriptor, int n);

    public static native void IlIlIIIlllllIlllIlllIllll(FileDescriptor fileDescriptor);

    public static native void IlIlIIIlllllIlllIlllIllll(ProxySocket proxySocket);

    public static native void IlIIIlIllIllIlIIllllIIIlI(ProxySocket proxySocket);

    public static native void IlIlIIIlllllIlllIlllIllll(String string, FileDescriptor fileDescriptor);

    public static native void IlIlIIIlllllIlllIlllIllll(String string, FileDescriptor fileDescriptor, FileDescriptor fileDescriptor2);

    public static native int IlIlIIIlllllIlllIlllIllll(FileDescriptor fileDescriptor, byte[] byArray, int n, int n2);

    public static native void IlIlIIIlllllIlllIlllIllll(FileDescriptor fileDescriptor, int n, int n2);

    public static native int IlIIIlIllIllIlIIllllIIIlI(FileDescriptor fileDescriptor, byte[] byArray, int n, int n2);

    public static native int IlIIIlIllIllIlIIllllIIIlI(FileDescriptor fileDescriptor);

    public static native void IIlIlllIIlIIlllIlllIIlllI(FileDescriptor fileDescriptor, int n);

    /** Shuts one direction of the descriptor's socket: 0 the reading side, 1 the writing side. */
    public static void shutdown(FileDescriptor fileDescriptor, int direction) {
        IIlIlllIIlIIlllIlllIIlllI(fileDescriptor, direction);
    }

    /** Writes up to length bytes from offset; gives how many were written, or -1. */
    public static int write(FileDescriptor fileDescriptor, byte[] buffer, int offset, int length) {
        // write and read call natives with identical parameter lists but different names, so the
        // native name alone decides which operation runs.
        return IlIlIIIlllllIlllIlllIllll(fileDescriptor, buffer, offset, length);
    }

    /** Reads up to length bytes into the buffer at offset; gives how many were read. */
    public static int read(FileDescriptor fileDescriptor, byte[] buffer, int offset, int length) throws java.io.IOException {
        return IlIIIlIllIllIlIIllllIIIlI(fileDescriptor, buffer, offset, length);
    }

    /** How many bytes can be read without blocking. */
    public static int available(FileDescriptor fileDescriptor) {
        return IlIIIlIllIllIlIIllllIIIlI(fileDescriptor);
    }

    static {
        try {
            // Loads a class by a table-held name and calls one of its methods by reflection.
            // getMethod finds only public methods, and invoke(null) works only when that method is
            // static.
            Class.forName(StringConstants.stringTable[122]).getMethod(StringConstants.stringTable[123]).invoke(null);
        }
        catch (ClassNotFoundException classNotFoundException) {
            // A missing class is reported with a table-held message, with the original exception
            // as the cause.
            throw new IllegalStateException(StringConstants.stringTable[124], classNotFoundException);
        }
        catch (Exception exception) {
            // Any other failure, such as a missing method or an exception thrown by the invoked
            // method, is wrapped here. Thrown from a static initializer, it surfaces as an
            // ExceptionInInitializerError and leaves the class unusable afterwards.
            throw new IllegalStateException(exception);
        }
    }
}
