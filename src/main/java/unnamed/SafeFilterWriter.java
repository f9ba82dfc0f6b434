package unnamed;

import java.io.FilterWriter;
import java.io.Writer;

public class SafeFilterWriter extends FilterWriter 
	{
	//constructor
	public SafeFilterWriter(Writer out)
		{
		super(out);
		}
	
	/**
	 * A null string writes nothing, and any exception from the wrapped writer is caught here, so
	 * callers never see a failed write.
	 */
	public void write(String s)
		{
		if(s == null)
			return;
		
		try
			{
			//write the string to the filtered stream
			this.out.write(s);
			}
		catch(Exception e)
			{
			//build a message naming the omitted string; the message is not used
			new StringBuffer().append(StringConstants.stringTable[164]).append(s).append(ClientStrings.stringTable[222]);
			}
		}
	
	public void flush()
		{
		try
			{
			//tell the filtered stream to flush its output
			this.out.flush();
			}
		catch(Exception e)
			{
			//the failed flush is ignored
			String[] strings = Blocks2.strings;
			}
		}
	}
