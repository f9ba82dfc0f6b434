package unnamed;

/**
 * A text key with flags and a weight. The shared instances are set up once in the static block.
 */
public class Expression2 {
   public boolean isFixed;
   public boolean isSingle;
   public float weight;

   public Entity getParent() {
      return null;
   }
   public boolean isConstant;
   public static Expression2 NONE;
   public static Expression2 DEFAULT_VALUE;
   public static Expression2 UNDEFINED;
   public String text;
   public static Expression2 ZERO;
   public static Expression2 EMPTY_FIXED;

   static {
      // Static parts run in source order. The fields declared below this block have no
      // initializers, so the values set here survive. Giving them an initializer would overwrite
      // these.
      Expression2 expression;
      (expression = new Expression2(StringTable5.strings[20])).isConstant = true;
      CONST_NAME = expression;
      (expression = new Expression2(StringTable5.strings[13]).asFixed()).isConstant = true;
      CONSTANT_TRUE = expression;
      (expression = new Expression2(TextPool.stringTable[320])).isConstant = true;
      ONE = expression;
      JNDI_VALUE = (new Expression2(StringTable5.strings[21])).asFixed();
      EMPTY_FIXED = (new Expression2(StringTable5.strings[22])).asFixed();
      (expression = (new Expression2(StringTable5.strings[23])).asFixed()).isNone = true;
      expression.weight = 0.0F;
      NONE = expression;
      UNDEFINED = new Expression2(TextPool.stringTable[392]);
      CONST_LIST = (new Expression2(StringTable5.strings[24])).asFixed();
      (expression = (new Expression2(StringTable5.strings[25])).asFixed()).isSingle = true;
      DEFAULT_VALUE = expression;
      ZERO = (new Expression2(ClientStrings.stringTable[809])).asFixed();
      (expression = (new Expression2(StringTable5.strings[26])).asFixed()).isRoot = true;
      EMPTY = expression;
      FIXED_EXPRESSION = (new Expression2(StringTable5.strings[27])).asFixed();
      CONST_SOURCE = new Expression2(TextPool.stringTable[455]);
      PLAIN_EXPRESSION = new Expression2(StringTable5.strings[28]);
   }

   public boolean isNegated;
   public static Expression2 CONST_LIST;
   public static Expression2 CONST_SOURCE;
   public static Expression2 EMPTY;
   public static Expression2 FIXED_EXPRESSION;
   public static Expression2 PLAIN_EXPRESSION;
   private Object lookupList;
   public static Expression2 JNDI_VALUE;
   public static Expression2 ONE;
   private boolean isLiteral;
   public static Expression2 CONSTANT_TRUE;
   public boolean isNone;
   public static Expression2 CONST_NAME;
   public boolean isList;
   public boolean isRoot;
   private StatsFormatter profileRepository;

   public Expression2(String text) {
      this.text = text;
      // New nodes start at weight 0.3, and asFixed lowers it to 0.
      this.weight = 0.3F;
   }

   /**
    * The two-name form is used only if there is a secondary entity and its key passes
    * TextFormatter.check. Otherwise the one-name form is used.
    */
   public FluentNodeList resolve(LivingEntity entity) {
      LivingEntity secondary = entity.getSecondary();
      String key;
      String secondaryKey = (key = ClientStrings.stringTable[307] + this.text) + StringTable5.strings[19];
      if (secondary != null && TextFormatter.check(secondaryKey)) {
         return new TextMessage(secondaryKey, entity.getName(), secondary.getName());
      } else {
         return new TextMessage(key, entity.getName());
      }
   }

   /**
    * Returns whatever getParent returns, which is null in this class.
    */
   public Entity getChildren() {
      return this.getParent();
   }

   public static Expression2 fromEntityPair(Entity first, Entity second) {
      SubTypeFactory node;
      (node = new SubTypeFactory(StringTable5.strings[14], first, second)).isList = true;
      return node;
   }

   public static Expression2 fromEntityPairFixed(Entity first, Entity second) {
      Expression2 node;
      (node = new SubTypeFactory(StringTable5.strings[15], first, second).asFixed()).isRoot = true;
      return node;
   }

   public static Expression2 fromCombat(AbstractCombatEntity entity) {
      return new WrappedNode(StringTable3.literals[24], entity);
   }

   public static Expression2 fromLiving(LivingEntity entity) {
      return new WrappedNode(StringTable5.strings[12], entity);
   }

   public boolean isLiteralNode() {
      return this.isLiteral;
   }

   /**
    * Changes this node and returns it, so it can be chained right after the constructor, as in the
    * static block.
    */
   public final Expression2 asFixed() {
      this.isFixed = true;
      this.weight = 0.0F;
      return this;
   }

   public static Expression2 fromEntity(Entity entity) {
      WrappedNode node;
      (node = new WrappedNode(StringTable5.strings[16], entity)).isRoot = true;
      return node;
   }

   public static Expression2 fromEntityHolder(EntityHolder holder) {
      // A null holder, or a holder with no entity, falls back to a plain node. Both forms are
      // marked literal and negated.
      if (holder != null && holder.getEntity() != null) {
         Expression2 node;
         (node = new WrappedNode(StringTable5.strings[17], holder.getEntity())).isLiteral = true;
         node.isNegated = true;
         return node;
      }
      Expression2 node;
      (node = new Expression2(StringTable5.strings[18])).isLiteral = true;
      node.isNegated = true;
      return node;
   }

   public static Expression2 fromLaunched(ArrowEntity source, Entity owner) {
      SubTypeFactory node;
      (node = new SubTypeFactory(StringTable3.literals[73], source, owner)).isList = true;
      return node;
   }

   public static Expression2 fromFlying(FlyingEntity source, Entity owner) {
      // Both branches give a constant list node. They differ only in the key and the second
      // entity.
      if (owner == null) {
         Expression2 node;
         // Without an owner the source stands in for itself.
         (node = new SubTypeFactory(StringTable5.strings[13], source, source)).isConstant = true;
         node.isList = true;
         return node;
      }
      Expression2 node;
      (node = new SubTypeFactory(StringTable3.literals[314], source, owner)).isConstant = true;
      node.isList = true;
      return node;
   }
}
