/*
 * Poses a player model for a looping dance each time execute is called, driven by three eased
 * timers whose state carries over between calls. When the flip timer finishes, the tilt direction
 * of the body, cape and legs is mirrored. The swing and leg timers restart whenever the swing
 * finishes and drive the arm swing and leg kick for the current swingSide.
 */
package unnamed;

public class SwingAnimation extends Emote {
	
	private EaseOutQuadCurve swingTimer = new EaseOutQuadCurve(375l);
	private CosineEase legTimer = new CosineEase(375l);
	private CosineEase flipTimer;
	private ButtonList swingSide;
	private boolean flipped;
	private VineBlock2 handle;
	private NamedFlagEntry model;

	/** The animation the options page starts over when one of its settings changes. */
	public static final SwingAnimation instance = new SwingAnimation();

	/** Starts the animation over as the constructor leaves it: not flipped, on the UP arm case. */
	public final void refresh() {
		flipped = false;
		flipTimer.reset();
		this.swingSide = ButtonList.UP;
	}

	public SwingAnimation() {
		super(StringTable4.constants[537], new ProgressTimer(7500l));
		flipTimer = new CosineEase(250l);
		flipped = false;
		flipTimer.reset();
		this.swingSide = ButtonList.UP;
	}

	@Override
	public final void execute(AbstractSkinPlayer player, ModelPart2 playerCapeMp) {
		// Start or restart the swing timers
		if(!swingTimer.hasStarted()) {
			// Before the first swing, the swing and leg timers wait until the flip is at least
			// halfway, so the arms lag behind the body's first tilt.
			if(flipTimer.getProgress() >= 0.5d) {
				swingTimer.reset();
				legTimer.reset();
			}
		} else if(swingTimer.isFinished()) {
			swingTimer.reset();
			legTimer.reset();
			
			
			ButtonList il;
			switch(this.swingSide) {
			case DOWN:
				il = ButtonList.DOWN;
				break;
			case LEFT:
				il = ButtonList.LEFT;
				break;
			case RIGHT:
				il = ButtonList.RIGHT;
				break;
			case UP:
				il = ButtonList.UP;
				break;
			default:
				il = ButtonList.DOWN;
				break;
			}
			this.swingSide = il;
		}
		
		// Flip time (phase 1)
		if(flipTimer.isFinished()) {
			this.flipped = !this.flipped;
			flipTimer.reset();
		}
		
		// Swing time (phase 2)
		float swingProgress = swingTimer.getProgress();
		float legProgress = legTimer.getProgress();
		
		// Apply leg kick
		playerCapeMp.rightLeg.rotationX = (float)Math.toRadians((this.swingSide == ButtonList.DOWN ? 45 : -45) * legProgress);
		playerCapeMp.leftLeg.rotationX = (float)Math.toRadians((this.swingSide == ButtonList.RIGHT ? 45 : -45) * legProgress);
		
		// Apply arms' swing
		switch(this.swingSide) {
		case DOWN:
			// On DOWN the arms sweep from -75 to 75 degrees as swing progress runs from 0 to 1,
			// passing 0 at half; RIGHT runs the same sweep in reverse.
			playerCapeMp.rightArm.rotationZ = (float)Math.toRadians(150f * swingProgress - 75f);
			playerCapeMp.leftArm.rotationZ = (float)Math.toRadians(150f * swingProgress - 75f);
			break;
		case LEFT:
			playerCapeMp.rightArm.rotationZ = (float)Math.toRadians(75f - 75f * legProgress);
			playerCapeMp.leftArm.rotationZ = (float)Math.toRadians(75f - 75f * legProgress);
			break;
		case RIGHT:
			playerCapeMp.rightArm.rotationZ = (float)Math.toRadians(-150f * swingProgress + 75f);
			playerCapeMp.leftArm.rotationZ = (float)Math.toRadians(-150f * swingProgress + 75f);
			break;
		case UP:
			playerCapeMp.rightArm.rotationZ = (float)Math.toRadians(75f * legProgress - 75f);
			playerCapeMp.leftArm.rotationZ = (float)Math.toRadians(75f * legProgress - 75f);
			break;
		}
		
		// Apply flip position (phase 1)
		float flip = flipTimer.getProgress();
		if(flipped) {
			// The cape tilts against the body by the same 15 degrees, and the leg pivots shift
			// sideways up to 0.2. At full flip with flipped false, the body sits at 15 degrees,
			// the cape and legs at -15 and the pivots at -0.2.
			playerCapeMp.body.rotationZ = (float)Math.toRadians(-15f * flip);
			playerCapeMp.cape.rotationZ = (float)Math.toRadians(15f * flip);
			playerCapeMp.rightLeg.rotationZ = (float)Math.toRadians(15f * flip);
			playerCapeMp.leftLeg.rotationZ = (float)Math.toRadians(15f * flip);
			playerCapeMp.leftLeg.pivotX = 0.2f * flip;
			playerCapeMp.rightLeg.pivotX = 0.2f * flip;
		} else {
			playerCapeMp.body.rotationZ = (float)Math.toRadians(15f * flip);
			playerCapeMp.cape.rotationZ = (float)Math.toRadians(-15f * flip);
			playerCapeMp.rightLeg.rotationZ = (float)Math.toRadians(-15f * flip);
			playerCapeMp.leftLeg.rotationZ = (float)Math.toRadians(-15f * flip);
			playerCapeMp.leftLeg.pivotX = -0.2f * flip;
			playerCapeMp.rightLeg.pivotX = -0.2f * flip;
		}
	}
	
}
