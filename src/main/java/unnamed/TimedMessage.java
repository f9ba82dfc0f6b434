/*
 * Holds one message's text and colour, its creation time in milliseconds, and a visibility flag.
 */
package unnamed;

import java.awt.Color;

public final class TimedMessage
{
    public long createdAt, lastTime;
    
    private ControlPanel2 icon;
    private StatsFormatter align;
    private SecureConnection shadow;
    
    public String text;
    public Color color;
    
    public boolean visible = false;
    public Vec3 owner;
    
    public TimedMessage(String text, boolean noTimeStamp) {
        this.text = text;
        // visible is taken directly from the noTimeStamp argument.
        this.visible = noTimeStamp;
        this.createdAt = System.currentTimeMillis();
    }
}
