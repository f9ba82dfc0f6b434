/*
 * Parses an address string into host and port, then, when the port is 25565, asks a JNDI directory
 * context for a record that can replace both. parse splits the input and handles a form whose host
 * sits between two marker strings, and lookupSrv falls back to the given host and 25565 on any
 * failure.
 */
package unnamed;

import java.util.Hashtable;

import javax.naming.directory.Attributes;
import javax.naming.directory.InitialDirContext;

public class ServerAddress
{
	public String host;
	public int port;
	
	private EnvironmentInfo resolver;
	
	/**
	 * Returns 25565 for any input that fails to parse as an integer after trimming, null included.
	 */
	private static int parsePort(String str, int defaultPort)
	{
		try
		{
			return Integer.parseInt(str.trim());
		}
		catch (Exception e)
		{
			return 25565;
		}
	}
	
	public static ServerAddress parse(String addressStr)
	{
		if (addressStr == null)
		{
			return null;
		}
		
		String[] parts = addressStr.split(StringTable2.stringTable[653]);
		int firstBracket;
		// When the input starts with one marker string and a second marker appears after index 0,
		// the host is the text between them, and a port is taken only from text after the
		// separator that follows the second marker.
		if (addressStr.startsWith(StringTable2.stringTable[726]) && (firstBracket = addressStr.indexOf(StringTable2.stringTable[689])) > 0)
		{
			String addr = addressStr.substring(1, firstBracket);
			String remainder = addressStr.substring(firstBracket + 1).trim();
			if (remainder.startsWith(StringTable2.stringTable[653]) && remainder.length() > 0)
			{
				String port = remainder.substring(1);
				parts = new String[]{addr, port};
			}
			else
			{
				parts = new String[]{addr};
			}
		}
		// Three or more pieces keep the whole input as the host with the default port.
		if (parts.length > 2)
		{
			parts = new String[]{addressStr};
		}
		
		int port = (parts.length > 1) ? parsePort(parts[1], 25565) : 25565;
		String host = parts[0];
		// An explicit port of 25565 also triggers the lookup, since it cannot be told apart from
		// the default.
		if (port == 25565)
		{
			// No explicit port: try a directory lookup for host and port
			String[] srvResult;
			srvResult = lookupSrv(host);
			host = srvResult[0];
			port = parsePort(srvResult[1], 25565);
		}
		
		return new ServerAddress(host, port);
	}
	
	private static String[] lookupSrv(String host)
	{
		InitialDirContext dirContext = null;
		try
		{
			String string = StringConstants2.constantStrings[566];
			Class.forName(string);
			Hashtable<String,String> hashtable;
			(hashtable = new Hashtable<>()).put(ClientStrings.stringTable[211], string);
			hashtable.put(ClientStrings.stringTable[212], StringConstants2.constantStrings[567]);
			hashtable.put(StringConstants2.constantStrings[568], ClientStrings.stringTable[908]);
			String[] srvRecordParts;
			Attributes attr = (dirContext = new InitialDirContext(hashtable)).getAttributes(StringConstants2.constantStrings[569] + host, new String[]{StringConstants2.constantStrings[570]});
			// The first attribute value is split into at most four fields; only a four-field value
			// is used, with field 3 as host and field 2 as port.
			if ((srvRecordParts = attr.get(StringConstants2.constantStrings[571]).get().toString().split(StringTable2.stringTable[113], 4)).length == 4)
			{
				String targetHost = srvRecordParts[3];
				String targetPort = srvRecordParts[2];
				return new String[]{targetHost, targetPort};
			}
		}
		catch (Throwable ignored)
		{
		}
		finally
		{
			if (dirContext != null)
			{
				try
				{
					dirContext.close();
				}
				catch (Exception ignored)
				{
				}
			}
		}
		
		return new String[]{host, Integer.toString(25565)};
	}
	
	public ServerAddress(String host, int port)
	{
		this.host = host;
		this.port = port;
	}
}
