/*
 * Draws one 45-degree sector of a ring centred on the scaled screen, with an optional icon, and
 * tests whether a mouse position falls inside that sector. The constructor sets the sector's angle
 * from its index and builds two colour fades. onHover asks isMouseOverSector for the hover state,
 * uses it to pick the fade colours, then draws the ring segment and the icon. The owner's tick
 * count fades the whole widget in.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public final class CooldownWidget
	extends UiWidget
{
	private ScriptException renderManager;
	/**
	 * Only owner.ticks is read, to drive the fade-in alpha.
	 */
	private AbstractButtonList owner;
	private AbstractTargetSeeker iconBox;
	private ColorFade bgTexture;
	/**
	 * When null, the sector is drawn in the fixed grey overlay colour and never counts as hovered.
	 */
	private Binding indicatorIcon;
	private ColorFade fgTexture;
	/**
	 * In isMouseOverSector, the sector spans angle - 45 to angle, with 0 pointing straight up and
	 * values growing clockwise.
	 */
	private float angle;
	private EnterKeyHider drawContext;
	private Color overlayColor;
	
    /**
     * Draws the sector and, if set, its icon
     */
    @Override
    public final void onHover(final float f, final float f1, final boolean flag) {
        final ClientContext context;
        // colorStart is reassigned from the current accent colour on every draw, so a changed
        // accent shows without rebuilding the widget.
        this.bgTexture.colorStart = (context = ClientContext.getInstance()).state.accentColor.getColor();
        final boolean hovered = this.indicatorIcon != null && this.isMouseOverSector(f, f1) && flag;
        final Color color = this.bgTexture.getColor(hovered);
        final DownscaleCalculator scaled = new DownscaleCalculator(this.style, this.style.displayWidth, this.style.displayHeight);
        final int width = scaled.width;
        final int height = scaled.height;
        // The alpha ramps linearly over the owner's first 10 ticks, so ticks 5 gives 0.5, and it
        // stays at 1 from then on.
        final float alpha = (this.owner.ticks < 10.0f) ? (this.owner.ticks / 10.0f) : 1.0f;
        GL11.glPushMatrix();
        if (this.indicatorIcon == null)
            GL11.glColor4d(this.overlayColor.getRed() / 255.0f, this.overlayColor.getGreen() / 255.0f, this.overlayColor.getBlue() / 255.0f, this.overlayColor.getAlpha() / 255.0f * alpha);
        else
            GL11.glColor4d(color.getRed() / 255.0f, color.getGreen() / 255.0f, color.getBlue() / 255.0f, color.getAlpha() / 255.0f * alpha);
        // For index 0 (angle 22.5) the arc runs from 427.5 to 472.5 degrees; 88 and 20 are passed
        // through unchanged.
        RenderHelper.drawArcRing(width / 2.0f, height / 2.0f, 88.0, 20.0, 360.0f - this.angle + 90.0f, 360.0f - this.angle + 90.0f + 45.0f);
        GL11.glPopMatrix();
        if (this.indicatorIcon != null) {
            final Color iconColor = this.fgTexture.getColor(hovered);
            GL11.glPushMatrix();
            // The icon sits 60 units from the centre at angle - 112.5 degrees. For index 0 that is
            // -90, so the icon lands straight above the centre (x = cx, y = cy - 60).
            final double d = Math.toRadians(this.angle - 90.0f - 22.5f);
            final double d2 = width / 2.0f + 60.0 * Math.cos(d);
            final double d3 = height / 2.0f + 60.0 * Math.sin(d);
            GL11.glColor4d(iconColor.getRed() / 255.0f, iconColor.getGreen() / 255.0f, iconColor.getBlue() / 255.0f, iconColor.getAlpha() / 255.0f * alpha);
            RenderHelper.drawTextureAt(this.indicatorIcon.handler, 20.0f, (float)d2 - 20.0f, (float)d3 - 20.0f);
            GL11.glPopMatrix();
        }
    }
    
    /**
     * Returns True if the mouse is current over the sector (for example can use to see if mouse is hovering over this
     * component)
     */
    public final boolean isMouseOverSector(final float f, final float f1) {
        final DownscaleCalculator scaled = new DownscaleCalculator(this.style, this.style.displayWidth, this.style.displayHeight);
        final int width = scaled.width;
        final int height = scaled.height;
        // width / 2 is integer division, and the offsets are truncated to int before the distance
        // and angle are computed.
        final int dx = (int)(f - width / 2);
        final int dy = (int)(f1 - height / 2);
        final double distance = Math.sqrt(dx * dx + dy * dy);
        // Adding 90 makes 0 point up; because screen y grows downward, right becomes 90, down 180
        // and left -90.
        double angle = Math.toDegrees(Math.atan2(dy, dx)) + 90.0;
        double minAngle = this.angle - 45.0f;
        if (minAngle < 0.0)
            minAngle += 360.0;
        double maxAngle = this.angle;
        boolean correctedAngle = false;
        if (angle < 0.0)
            correctedAngle = true;
        // For a sector crossing 0, both the upper bound and the mouse angle are moved up by 360.
        // For index 0, the bounds 337.5..22.5 become 337.5..382.5, and a mouse straight up (0)
        // becomes 360.
        if (minAngle > maxAngle) {
            correctedAngle = true;
            maxAngle += 360.0;
        }
        if (correctedAngle)
            angle += 360.0;
        // Only points in the band between 20 and 175 units from the centre count.
        return distance >= 20.0 && distance <= 175.0 && angle >= minAngle && angle <= maxAngle;
    }
    
    public CooldownWidget(final AbstractButtonList owner, final int index, final Binding indicatorIcon) {
        this.overlayColor = new Color(0.3f, 0.3f, 0.3f, 0.3f);
        this.owner = owner;
        // Sectors are spaced 45 degrees apart, so indices 0 to 7 cover the full circle.
        this.angle = 22.5f + index * 45.0f;
        this.indicatorIcon = indicatorIcon;
        final ClientContext context;
        this.bgTexture = new ColorFade(500L, new Color(0.2f, 0.2f, 0.2f, 0.1f).getRGB(), ((context = ClientContext.getInstance()).state.accentColor.getColor()));
        // -1 is the int with every ARGB bit set, which is opaque white in java.awt.Color's
        // packing.
        this.fgTexture = new ColorFade(500L, new Color(0.0f, 0.0f, 0.0f, 0.9f).getRGB(), -1);
    }
}
