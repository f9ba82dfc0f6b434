/*
 * SAX handler whose startDocument, characters and startElement each throw a NullPointerException,
 * so any parse that uses it stops at the start of the document.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class XmlConfigHandler extends DefaultHandler {
   public final void startDocument() {
      throw null;
   }

   public final void characters(char[] ch, int start, int length) {
      throw null;
   }

   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      throw null;
   }

   /**
    * Closing one of the four element names from the string table throws a NullPointerException;
    * any other name returns without effect.
    */
   public final void endElement(String uri, String localName, String qName) {
      if(StringTable4.constants[686].equals(qName)) {
         throw null;
      }
      if(StringTable4.constants[687].equals(qName)) {
         throw null;
      }
      if(StringTable4.constants[688].equals(qName)) {
         throw null;
      }
      if(StringTable4.constants[689].equals(qName)) {
         throw null;
      }
   }
}
