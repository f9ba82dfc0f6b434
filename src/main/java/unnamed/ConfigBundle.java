/*
 * Groups five private references; the class declares no constructor or methods.
 */
package unnamed;

public final class ConfigBundle {

  private HopperBlock fence;
  private OptionsHolder options;
  private VillagerProfession profession;
  private LoginEncryptionHandler login;
  private SaveOffCommand command;

}
