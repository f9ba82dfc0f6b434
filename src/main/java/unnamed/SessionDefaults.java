package unnamed;

/**
 * Constructs an AbstractProcess by passing ProtocolConstants.DEFAULT_SESSION to the superclass
 * constructor.
 */
public final class SessionDefaults extends AbstractProcess
{
   private ModelRenderer state;
   private ShaderEffect settings;

   public SessionDefaults()
   {
      super(ProtocolConstants.DEFAULT_SESSION);
   }
}
