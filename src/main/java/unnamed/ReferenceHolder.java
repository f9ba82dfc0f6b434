/*
 * Final class holding one private ModalDialog field, exposing no members.
 */
package unnamed;

public final class ReferenceHolder {
   private ModalDialog dialog;
}
