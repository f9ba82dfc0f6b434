/*
 * Carries five text fields as a packet. processClient writes them to the buffer and processServer
 * reads them back in the same order, so both methods must keep title, author, description, url and
 * body aligned.
 */
package unnamed;

public class TextPacket extends Packet3 {
   private String title;
   private String author;
   private String description;
   private String url;
   private String body;

   public TextPacket(String title, String author, String description, String url, String body) {
      this.title = title;
      this.author = author;
      this.description = description;
      this.url = url;
      this.body = body;
   }

   @Override
   public final void processClient(PacketByteBuf buffer) {
      buffer.writeString(this.title);
      buffer.writeString(this.author);
      buffer.writeString(this.description);
      buffer.writeString(this.url);
      buffer.writeString(this.body);
   }

   @Override
   public final void processServer(PacketByteBuf buffer) {
      // Each read passes a maximum length: 100 for title and author, 500 for description and url,
      // 10000 for body.
      this.title = buffer.readString(100);
      this.author = buffer.readString(100);
      this.description = buffer.readString(500);
      this.url = buffer.readString(500);
      this.body = buffer.readString(10000);
   }

   @Override
   public final void processOther(EventSink sink) {
   }
}
