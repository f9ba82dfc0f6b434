package unnamed;

import java.util.function.Consumer;

public final class ListConsumer implements Consumer {
  private PacketByteBuf target;
  private OwnerDataRecord source;
  
  public ListConsumer(final OwnerDataRecord source, final PacketByteBuf target) {
    this.source = source;
    this.target = target;
  }
  
  /**
   * Ignores its argument. Writes the source's tag count as a VarInt, then each tag as a string, so
   * the list is length-prefixed.
   */
  @Override
  public final void accept(Object o) {
    target.writeVarInt(OwnerDataRecord.getTags(source).size());
    OwnerDataRecord.getTags(source).forEach(target::writeString);
  }
}
