/*
 * Holds a labelled, coloured shape defined by two animated points. pos and start are the current
 * points, prevPos and target are where they started, and origin and end are where they are
 * heading. While moving, each advance call interpolates the current points by step/totalSteps.
 * Once movement ends, it commits the destination points and resets the counters.
 */
package unnamed;

import java.awt.Color;

public final class Sprite {
	public int totalSteps;
	public boolean locked;
	public String name;
	public BoundingBox box;
	public String tag;
	public PipePoint pos;
	public boolean moving;
	public PipePoint start;
	public PipePoint end;
	public int step;
	public Color color;
	public PipePoint origin;
	private Object settings;
	private BoxPacket packet;
	private PipePoint target;
	private LivingEntityRenderer renderer;
	private PipePoint prevPos;
	private ScoreObjective owner;

	public Sprite(BoundingBox box, String name, String tag, int color, double origX, double origY, double endX, double endY, boolean moving, boolean locked) {
		this.box = box;
		this.name = name;
		this.tag = tag;
		this.color = new Color(color, true);
		this.moving = moving;
		this.locked = locked;
		// Each pair is built from the same object, so the identity check in advance does not fire
		// until other code replaces the points.
		this.prevPos = this.pos = new PipePoint(origX, origY);
		this.target = this.start = new PipePoint(endX, endY);
	}

	public final void advance() {
		// Step the current points from the previous ones towards origin and end
		if (moving && totalSteps != 0 && step < totalSteps) {
			double dx1 = this.prevPos.posX - this.origin.posX;
			double dx2 = this.target.posX - this.end.posX;
			double dy1 = this.prevPos.posY - this.origin.posY;
			double dy2 = this.target.posY - this.end.posY;
			// The float cast keeps the fraction from being truncated to zero; step 2 of 4 gives
			// 0.5. The fraction never reaches 1, so the final point comes from the commit branch.
			double f = ((float) step / (float) totalSteps);
			double px = this.prevPos.posX - dx1 * f;
			double ex = this.target.posX - dx2 * f;
			double py = this.prevPos.posY - dy1 * f;
			double ey = this.target.posY - dy2 * f;

			this.pos = new PipePoint(px, py);
			this.start = new PipePoint(ex, ey);
			step++;
			return;
		}
		// Reached when not moving or when the steps are used up. The check uses identity, so the
		// commit is skipped once the previous points are the same objects as the current ones.
		if (this.target != this.start || this.prevPos != this.pos) {
			this.prevPos = this.pos;
			this.target = this.start;
			this.start = this.end;
			this.pos = this.origin;
			totalSteps = 0;
			step = 0;
		}
	}

	/**
	 * Compares the tag with the handler name of the shared ClientContext. A null tag gives false.
	 */
	public final boolean matchesTag() {
		ClientContext context = ClientContext.getInstance();
		NetworkEventHandler handler = context.handler;
		return handler.name.equals(this.tag);
	}
}
