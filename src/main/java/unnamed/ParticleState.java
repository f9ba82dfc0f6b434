/*
 * Plain mutable holder of integer particle values: age and maxAge counters, position, motion and
 * delta triples, and two three-element arrays. It has no behavior, and callers read and write the
 * public fields directly. activeState gets its 0 from its field initializer, not from the
 * constructor.
 */
package unnamed;

public final class ParticleState {

    public int deltaX;

    /** Three-element size range */
    public int[] sizeRange;

    public int age;
    public int motionZ;
    private SnowLayerBlock3 colorContext;
    private HeadwearModel headwear;

    /** Three-element offset range */
    public int[] offsetRange;

    public int activeState = 0;
    public int deltaY;
    public int posX;
    private Distributor distributor;
    public int motionX;
    public int posZ;
    public int motionY;
    public int maxAge;
    public int posY;
    public int deltaZ;

    /** Zeroes the counters and allocates both three-element ranges */
    public ParticleState() {
        this.age = 0;
        this.maxAge = 0;
        this.posX = 0;
        this.posY = 0;
        this.posZ = 0;
        this.motionX = 0;
        this.motionY = 0;
        this.motionZ = 0;
        this.deltaX = 0;
        this.deltaY = 0;
        this.deltaZ = 0;
        this.sizeRange = new int[3];
        this.offsetRange = new int[3];
    }

}
