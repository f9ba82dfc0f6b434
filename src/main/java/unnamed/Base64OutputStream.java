/*
 * Streams Base64 through the wrapped output stream, encoding when bit 1 of the options is set and
 * decoding otherwise. Each written byte goes into inputBuffer until a block is complete (3 raw
 * bytes when encoding, 4 characters when decoding). The block is then handed to Base64Codec and
 * the result is written out. close flushes any partial encode block and then releases the stream.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Base64OutputStream extends FilterOutputStream {
	private boolean breakLines;
	private byte[] buffer;
	private int position;
	private int blockSize;
	private byte[] inputBuffer;
	private int lineLength;
	private boolean encode;
	private byte[] decodeTable;
	private boolean finished;
	private int options;

	@Override
	public void write(int theByte) throws IOException {
		if(this.encode){
			this.inputBuffer[this.position++] = (byte)theByte;
			if(this.position >= this.blockSize){
				this.out.write(Base64Codec.encode(this.buffer, this.inputBuffer, this.blockSize, this.options));
				// Each 3-byte block yields 4 characters, so with line breaking on, a newline
				// follows the 19th block (lineLength 76), after 57 input bytes.
				this.lineLength += 4;
				if(this.breakLines && this.lineLength >= 76){
					this.out.write(10);
					this.lineLength = 0;
				}

				this.position = 0;
			}
		}else if(this.decodeTable[theByte & 127] > -5){
			// Alphabet characters are collected; -5 entries are skipped silently
			this.inputBuffer[this.position++] = (byte)theByte;
			if(this.position >= this.blockSize){
				int len = Base64Codec.decode(this.inputBuffer, 0, this.buffer, 0, this.options);
				this.out.write(this.buffer, 0, len);
				this.position = 0;
			}
		}else if(this.decodeTable[theByte & 127] != -5){
			throw new IOException(ClientStrings.stringTable[879]);
		}
	}

	public Base64OutputStream(OutputStream out, int options) {
		super(out);
		this.breakLines = (options & 8) != 0;
		this.encode = (options & 1) != 0;
		this.blockSize = this.encode ? 3 : 4;
		this.inputBuffer = new byte[this.blockSize];
		this.position = 0;
		this.lineLength = 0;
		this.finished = false;
		this.buffer = new byte[4];
		this.options = options;
		this.decodeTable = Base64Codec.alphabetFor(options);
	}

	@Override
	public void write(byte[] theBytes, int off, int len) throws IOException {
		for(int i = 0; i < len; ++i){
			this.write(theBytes[off + i]);
		}
	}

	@Override
	public void close(){
		try{
			// A leftover encode block of 1 or 2 bytes is encoded using just position bytes, while
			// a leftover decode block closes the stream and fails.
			if(this.position > 0){
				if(this.encode){
					this.out.write(Base64Codec.encode(this.buffer, this.inputBuffer, this.position, this.options));
					this.position = 0;
				}else{
					super.close();
					throw new IOException(ClientStrings.stringTable[880]);
				}
			}

			super.close();
			this.inputBuffer = null;
			this.out = null;
		}catch(Throwable thrown){
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T)thrown;
	}
}
