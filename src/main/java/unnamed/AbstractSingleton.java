/*
 * Abstract container provider that holds private collaborator references and a public static
 * instance field, which starts null.
 */
package unnamed;

public abstract class AbstractSingleton implements ContainerProvider {
  private TransitionHandler settings;
  private ListenerVector manager;
  private ParticleHolder renderer;
  public static AbstractSingleton instance = null;
  private SliderOption registry;
  private Object listener;
}
