/*
 * Declares four abstract operations for subclasses and a shared static float table. The operations
 * take regions, payloads, positions and an optional Crc16 check, and sendChecked may fail with
 * HexCodeException. The table is public, static and not final, so any code can read it or replace
 * it.
 */
package unnamed;

public abstract class PitchedWorldBase
{
    public static float[] CUBE_ROOT_POWERS;
    private WorldProvider worldProvider;
    private TextureLoader2 textureLoader;
    private NoOpUploadListener noOpListener;
    private SingleSlotBuffer slotBuffer;
    private NameCallable2 nameCallable;
    
    public abstract void send(final BitReader region, final FrameHeader payload);
    
    public abstract void sendChecked(final BitReader region, final FrameHeader payload, final Crc16 checksum) throws HexCodeException;
    
    public abstract boolean isWithin(final int distance, final Position first, final Position second);
    
    public abstract boolean isLoaded(final BitReader region);
    
    static {
        // Holds 64 entries. The first is 2.0, and each step multiplies by 2^(-1/3) (1.2599211 /
        // 1.587401), so the value halves every three steps: index 3 is 1.0 and index 6 is 0.5.
        // Index 63 is 0.0 rather than continuing the pattern.
        PitchedWorldBase.CUBE_ROOT_POWERS = new float[] {
            2.0f, 1.587401f, 1.2599211f, 1.0f, 0.7937005f, 0.62996054f, 0.5f, 0.39685026f, 0.31498027f, 0.25f, 0.19842513f, 0.15749013f, 0.125f, 0.099212565f, 0.07874507f, 0.0625f, 
            0.049606282f, 0.039372534f, 0.03125f, 0.024803141f, 0.019686267f, 0.015625f, 0.012401571f, 0.009843133f, 0.0078125f, 0.0062007853f, 0.0049215667f, 0.00390625f, 0.0031003926f, 0.0024607833f, 0.001953125f, 0.0015501963f, 
            0.0012303917f, 9.765625E-4f, 7.750982E-4f, 6.1519584E-4f, 4.8828125E-4f, 3.8754908E-4f, 3.0759792E-4f, 2.4414062E-4f, 1.9377454E-4f, 1.5379896E-4f, 1.2207031E-4f, 9.688727E-5f, 7.689948E-5f, 6.1035156E-5f, 4.8443635E-5f, 3.844974E-5f, 
            3.0517578E-5f, 2.4221818E-5f, 1.922487E-5f, 1.5258789E-5f, 1.2110909E-5f, 9.612435E-6f, 7.6293945E-6f, 6.0554544E-6f, 4.8062175E-6f, 3.8146973E-6f, 3.0277272E-6f, 2.4031087E-6f, 1.9073486E-6f, 1.5138636E-6f, 1.2015544E-6f, 0.0f
        };
    }
}
