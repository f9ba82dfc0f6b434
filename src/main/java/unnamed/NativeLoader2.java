/*
 * Declares two native methods, with a static wrapper that reports a missing native binding as
 * false.
 */
package unnamed;

public class NativeLoader2
{
    private NativeLoader2 handle;
    private Object path;
    private LoadState state;
    private LoadState options;
    private Object callback;
    
    // false when the native library is not loaded
    public static boolean checkSafely(final String it) {
        boolean b = false;
        try {
            b = IIlIlllIIlIIlllIlllIIlllI(it);
        }
        catch (UnsatisfiedLinkError e) {
            return false;
        }
        return b;
    }
    
    private static native boolean IIlIlllIIlIIlllIlllIIlllI(final String p0);
    
    public static native byte[] IlIlIIIlllllIlllIlllIllll(final String p0);
}
