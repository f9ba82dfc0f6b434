package unnamed;

public class FloatingMobEntity extends RegistryEntry2
{
    private SpriteFrameSet spriteFrames;
    private WebBlock web;
    private ModifiableAttribute modifiableAttribute;
    private MruFileManager mru;


    @Override
    public final void execute(AbstractSkinPlayer player, ModelPart2 modelBase)
    {
        // Arm and head tilts scale with speed, in opposite directions: speed 2 gives -0.4 on the
        // arms and 0.1 on the head and hat.
        modelBase.rightArm.xRot = -0.2F * attribute.getProgress();
        modelBase.leftArm.xRot = -0.2F * attribute.getProgress();
        modelBase.head.xRot = 0.05F * attribute.getProgress();
        modelBase.hat.xRot = 0.05F * attribute.getProgress();
    }

    public FloatingMobEntity()
    {
        super(ClientStringTable.strings[952], new CosineEase(500L));
    }
}
