package unnamed;

/**
 * A text key with flags and a weight. The shared instances are set up once in the static block.
 */
public class DamageSource {
   public boolean isFixed;
   public boolean isSingle;
   public float weight;

   public Entity getParent() {
      return null;
   }
   public boolean isConstant;
   public static DamageSource NONE;
   public static DamageSource DEFAULT_VALUE;
   public static DamageSource UNDEFINED;
   public String text;
   public static DamageSource ZERO;
   public static DamageSource EMPTY_FIXED;

   static {
      // Static parts run in source order. The fields declared below this block have no
      // initializers, so the values set here survive. Giving them an initializer would overwrite
      // these.
      DamageSource expression;
      (expression = new DamageSource(StringTable5.strings[20])).isConstant = true;
      CONST_NAME = expression;
      (expression = new DamageSource(StringTable5.strings[13]).asFixed()).isConstant = true;
      CONSTANT_TRUE = expression;
      (expression = new DamageSource(TextPool.stringTable[320])).isConstant = true;
      ONE = expression;
      JNDI_VALUE = (new DamageSource(StringTable5.strings[21])).asFixed();
      EMPTY_FIXED = (new DamageSource(StringTable5.strings[22])).asFixed();
      (expression = (new DamageSource(StringTable5.strings[23])).asFixed()).isNone = true;
      expression.weight = 0.0F;
      NONE = expression;
      UNDEFINED = new DamageSource(TextPool.stringTable[392]);
      CONST_LIST = (new DamageSource(StringTable5.strings[24])).asFixed();
      (expression = (new DamageSource(StringTable5.strings[25])).asFixed()).isSingle = true;
      DEFAULT_VALUE = expression;
      ZERO = (new DamageSource(ClientStrings.stringTable[809])).asFixed();
      (expression = (new DamageSource(StringTable5.strings[26])).asFixed()).isRoot = true;
      EMPTY = expression;
      FIXED_EXPRESSION = (new DamageSource(StringTable5.strings[27])).asFixed();
      CONST_SOURCE = new DamageSource(TextPool.stringTable[455]);
      PLAIN_EXPRESSION = new DamageSource(StringTable5.strings[28]);
   }

   public boolean isNegated;
   public static DamageSource CONST_LIST;
   public static DamageSource CONST_SOURCE;
   public static DamageSource EMPTY;
   public static DamageSource FIXED_EXPRESSION;
   public static DamageSource PLAIN_EXPRESSION;
   private Object lookupList;
   public static DamageSource JNDI_VALUE;
   public static DamageSource ONE;
   private boolean isLiteral;
   public static DamageSource CONSTANT_TRUE;
   public boolean isNone;
   public static DamageSource CONST_NAME;
   public boolean isList;
   public boolean isRoot;
   private StatsFormatter profileRepository;

   public DamageSource(String text) {
      this.text = text;
      // New nodes start at weight 0.3, and asFixed lowers it to 0.
      this.weight = 0.3F;
   }

   /**
    * The two-name form is used only if there is a secondary entity and its key passes
    * TextFormatter.isEmpty. Otherwise the one-name form is used.
    */
   public FluentNodeList resolve(LivingEntity entity) {
      LivingEntity secondary = entity.getAttacker();
      String key;
      String secondaryKey = (key = ClientStrings.stringTable[307] + this.text) + StringTable5.strings[19];
      if (secondary != null && TextFormatter.isEmpty(secondaryKey)) {
         return new FormattedText(secondaryKey, entity.getName(), secondary.getName());
      } else {
         return new FormattedText(key, entity.getName());
      }
   }

   /**
    * Returns whatever getParent returns, which is null in this class.
    */
   public Entity getChildren() {
      return this.getParent();
   }

   public static DamageSource fromEntityPair(Entity first, Entity second) {
      EntityPairNode node;
      (node = new EntityPairNode(StringTable5.strings[14], first, second)).isList = true;
      return node;
   }

   public static DamageSource fromEntityPairFixed(Entity first, Entity second) {
      DamageSource node;
      (node = new EntityPairNode(StringTable5.strings[15], first, second).asFixed()).isRoot = true;
      return node;
   }

   public static DamageSource fromCombat(AbstractCombatEntity entity) {
      return new WrappedNode(StringTable3.literals[24], entity);
   }

   public static DamageSource fromLiving(LivingEntity entity) {
      return new WrappedNode(StringTable5.strings[12], entity);
   }

   public boolean isLiteralNode() {
      return this.isLiteral;
   }

   /**
    * Changes this node and returns it, so it can be chained right after the constructor, as in the
    * static block.
    */
   public final DamageSource asFixed() {
      this.isFixed = true;
      this.weight = 0.0F;
      return this;
   }

   public static DamageSource fromEntity(Entity entity) {
      WrappedNode node;
      (node = new WrappedNode(StringTable5.strings[16], entity)).isRoot = true;
      return node;
   }

   public static DamageSource fromEntityHolder(Explosion holder) {
      // A null holder, or a holder with no entity, falls back to a plain node. Both forms are
      // marked literal and negated.
      if (holder != null && holder.getExplosivePlacer() != null) {
         DamageSource node;
         (node = new WrappedNode(StringTable5.strings[17], holder.getExplosivePlacer())).isLiteral = true;
         node.isNegated = true;
         return node;
      }
      DamageSource node;
      (node = new DamageSource(StringTable5.strings[18])).isLiteral = true;
      node.isNegated = true;
      return node;
   }

   public static DamageSource fromLaunched(ArrowEntity source, Entity owner) {
      EntityPairNode node;
      (node = new EntityPairNode(StringTable3.literals[73], source, owner)).isList = true;
      return node;
   }

   public static DamageSource fromFlying(Projectile2 source, Entity owner) {
      // Both branches give a constant list node. They differ only in the key and the second
      // entity.
      if (owner == null) {
         DamageSource node;
         // Without an owner the source stands in for itself.
         (node = new EntityPairNode(StringTable5.strings[13], source, source)).isConstant = true;
         node.isList = true;
         return node;
      }
      DamageSource node;
      (node = new EntityPairNode(StringTable3.literals[314], source, owner)).isConstant = true;
      node.isList = true;
      return node;
   }
}
