/*
 * Emote that leans both arms back and the head and hat forward, in proportion to the linked
 * entry's progress, each time execute runs. It is built with a cosine ease of 500.
 */
package unnamed;

public class FloatingMobEntity extends Emote
{
    private SpriteFrameSet spriteFrames;
    private WebBlock web;
    private ModifiableAttribute modifiableAttribute;
    private MruFileManager mru;


    @Override
    public final void execute(AbstractSkinPlayer player, ModelPart2 modelBase)
    {
        // At progress 1 the arms reach -0.2 and the head and hat 0.05. At progress 0 all four are
        // 0.
        modelBase.rightArm.rotationX = -0.2F * linkedEntry.getProgress();
        modelBase.leftArm.rotationX = -0.2F * linkedEntry.getProgress();
        modelBase.head.rotationX = 0.05F * linkedEntry.getProgress();
        modelBase.hat.rotationX = 0.05F * linkedEntry.getProgress();
    }

    public FloatingMobEntity()
    {
        super(ClientStringTable.strings[952], new CosineEase(500L));
    }
}
