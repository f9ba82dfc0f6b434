package unnamed;

/**
 * 火星粒子效果。
 * 
 * <p>核心特性：
 * <ul>
 *   <li><b>周围随机</b> - 在生物周围随机方向生成粒子</li>
 *   <li><b>Sin/Cos 计算</b> - 根据生物位置计算粒子位置</li>
 *   <li><b>生命周期</b> - 持续 20-39 tick</li>
 *   <li><b>概率启动</b> - 每次判定有 2% 概率启动</li>
 *   <li><b>自动停止</b> - 生命时间小于0后不再活跃</li>
 * </ul>
 * 
 * @see AiTask 模型组件基类
 */
public final class SparkParticle extends AiTask {

    private Object emitter; // 未使用

    private ContainerScreen position; // 未使用

    /** 剩余生命时间 */
    private int life;

    private BlockPatchFeature velocity; // 未使用

    /** 弧度角方向（正弦值） */
    private double sinAngle;

    /** 所属生物 */
    private CreatureEntity2 rng;

    private ErrorCodeException3 palette; // 未使用

    /** 弧度角方向（余弦值） */
    private double cosAngle;

    /**
     * 判断组件是否活跃。
     * 
     * @return 如果剩余生命时间不小于0返回true
     */
    @Override
    public final boolean isActive() {

        // life is 0 before onStart first runs, so a new instance already counts as active. After
        // onStart, life starts at 20 to 39, and the 21st to 40th update drops it below zero.
        if (life >= 0) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * 生成随机弧度角和生命时间。
     * <ul>
     *   <li>弧度角：0 - 2π 随机分布</li>
     *   <li>生命时间：20-39 tick 随机长度</li>
     * </ul>
     */
    @Override
    public final void onStart() {

        CreatureEntity2 creature;

        // The angle is drawn uniformly from [0, 2π). Its cosine and sine place the spark on a
        // circle of radius 1 around the creature.
        double angle = 6.283185307179586 * (creature = rng).rand.nextDouble();

        cosAngle = Math.cos(angle);
        sinAngle = Math.sin(angle);

        CreatureEntity2 creature1;

        // nextInt(20) gives 0 to 19, so life ranges from 20 to 39.
        life = 20 + (creature1 = rng).rand.nextInt(20);
    }

    /**
     * 构造方法。
     * 
     * @param rng 所属生物
     */
    public SparkParticle(CreatureEntity2 rng) {

        this.rng = rng;

        // The priority is fixed at 3 for every spark.
        int initialPriority = 3;
        SparkParticle self = this;
        self.priority = initialPriority;
    }

    /**
     * 更新粒子效果。
     * 
     * 按弧度角在生物周围生成粒子。
     * <ul>
     *   <li>方向：由 sin/cos 决定</li>
     *   <li>参数：10.0f</li>
     *   <li>数据：生物提供的粒子数据</li>
     * </ul>
     */
    @Override
    public final void onUpdate() {

        --life;

        // The look point is offset only horizontally and sits at the creature's eye height. The
        // angle stays fixed until onStart picks a new one.
        CreatureEntity2 creature;

        (creature = rng).lookHelper.setLookPosition(
                rng.posX + cosAngle,
                rng.posY + rng.getEyeHeight(),
                rng.posZ + sinAngle,
                10.0F, rng.getVerticalFaceSpeed());
    }

    /**
     * 判断是否可以启动。
     * 
     * 以 2% 的概率允许启动。
     * 
     * @return 如果随机判定通过返回true
     */
    @Override
    public final boolean canStart() {

        CreatureEntity2 creature;

        // nextFloat is uniform in [0, 1), so this passes about 2 times in 100 calls.
        if ((creature = rng).rand.nextFloat() < 0.02F) {
            return true;

        } else {
            return false;
        }
    }
}
