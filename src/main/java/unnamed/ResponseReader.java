/*
 * Runs as a thread that, for each request taken from the connection, parses one HTTP-style
 * response from the connection's stream: a status line, headers up to a blank line, then a body
 * that is either sized or chunked. Responses are paired with requests in the order the requests
 * are taken, and failures go back to the connection while the loop continues.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;

public final class ResponseReader extends Thread{

private SocketConnection client = null;
private static Charset charset = Charset.forName(StringTable3.literals[767]);

// Reads a chunked body until the terminating zero-size chunk
private byte[] readBody(InputStream in) throws IOException{
{
ByteArrayOutputStream out2;
out2 = new ByteArrayOutputStream();
for (;;) {
final String chunkSizeLine;
final String[] parts;
chunkSizeLine = readLine(in);
parts = Config.split(chunkSizeLine, LiteralStrings.strings[403]);
int chunkSize;
// Sizes are hex, so a line "1a" gives 26 bytes; anything after the separator is dropped by the
// split, and a non-hex size throws NumberFormatException, which run reports through fail2.
chunkSize = Integer.parseInt(parts[0], 16);
if (chunkSize < 0){
throw new IOException("Invalid chunk size: " + chunkSizeLine);
}
copyExactly(in, chunkSize, out2);
// Consumes the line break after the chunk data; for the zero chunk it consumes the closing line
// instead.
readLine(in);
if (chunkSize == 0){
break;
}
}
return out2.toByteArray();
}
}

private static void copyExactly(InputStream in, int length, ByteArrayOutputStream out) throws IOException {
// The buffer is capped at 8192 bytes, so a 20000-byte body takes at least three reads (8192, 8192,
// 3616), and a length of 0 reads nothing.
final byte[] buffer = new byte[Math.min(length, 8192)];
int remaining = length;
while (remaining > 0) {
final int n = in.read(buffer, 0, Math.min(remaining, buffer.length));
// End of stream before the full length fails rather than returning short data.
if (n < 0) {
throw new EOFException();
}
out.write(buffer, 0, n);
remaining -= n;
}
}

private static void readFully(byte[] buffer, InputStream in) throws IOException {
int offset = 0;
while (offset < buffer.length) {
final int n = in.read(buffer, offset, buffer.length - offset);
if (n < 0) {
throw new EOFException();
}
offset += n;
}
}

/**
 * Reads byte by byte up to and including CRLF and strips those two bytes; a bare LF stays in the
 * line, and at end of stream whatever was read is returned unstripped, possibly empty.
 */
private static String readLine(InputStream in) throws IOException {
final ByteArrayOutputStream out = new ByteArrayOutputStream();
int b;
byte[] data;
int previous = -1;
boolean lineEnded = false;
while ((b = in.read()) >= 0) {
out.write(b);
if (previous == '\r' && b == '\n') {
lineEnded = true;
break;
}
previous = b;
}
data = out.toByteArray();
String line = new String(data, charset);
if (lineEnded) {
line = line.substring(0, line.length() - 2);
}
return line;
}

public ResponseReader(SocketConnection in){
super(StringConstants2.constantStrings[607]);
{
client = in;
}
}

@Override
public final void run(){
{
while (!Thread.interrupted()) {
try{
final Container call;
call = client.takeRequest();
final InputStream in;
in = client.getInputStream();
final String statusLine;
statusLine = readLine(in);
final String[] statusParts;
statusParts = Config.split(statusLine, StringTable2.strings[113]);
// At least three parts are required; the second is the status, which becomes 0 when it is not a
// number.
if (statusParts.length < 3){
throw new IOException(StringConstants2.constantStrings[608] + statusLine);
}
int status;
status = Config.parseIntOrDefault(statusParts[1], 0);
LinkedHashMap<String, String> headers;
headers = new LinkedHashMap<String, String>();
for (;;) {
String headerLine;
headerLine = readLine(in);
// The blank line ends the headers, and so does an empty read at end of stream.
if (headerLine.length() <= 0){
break;
}
final int separator;
separator = headerLine.indexOf(StringTable2.strings[653]);
// Lines with no separator, or with the separator at position 0, are skipped; a repeated name keeps
// its last value.
if (separator > 0){
headers.put(headerLine.substring(0, separator).trim(), headerLine.substring(separator + 1).trim());
}
}
byte[] body;
body = null;
String contentLength;
contentLength = headers.get(StringTable3.literals[955]);
// A length header takes precedence over chunking; a zero, negative or unparsable length leaves
// body null.
if (contentLength != null){
int n;
n = Config.parseIntOrDefault(contentLength, -1);
if (n > 0){
ByteArrayOutputStream bodyOut;
bodyOut = new ByteArrayOutputStream();
copyExactly(in, n, bodyOut);
body = bodyOut.toByteArray();
}
} else {
String transferEncoding;
transferEncoding = headers.get(StringConstants2.constantStrings[609]);
if (Config.equalsNullSafe(transferEncoding, StringConstants2.constantStrings[610])){
body = readBody(in);
}
}
ClassResource resp;
resp = new ClassResource(status, statusLine, headers, body);
client.onResponse(call, resp);
}catch (final InterruptedException e){
return;
}catch (final Exception e){
client.fail2(e);
}
}
}
}

}
