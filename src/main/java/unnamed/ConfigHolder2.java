/*
 * Wraps one private TunnelGenerator field, with no methods or accessors.
 */
package unnamed;

public final class ConfigHolder2 {
   private TunnelGenerator config;
}
