/*
 * Builds a map from resource names to files by reading one JSON index file while the object is
 * constructed. The index file's path is built from the asset directory, indexId and fixed strings,
 * and the file is parsed as a single JSON object. Each entry of the object found under a fixed key
 * is mapped to a file in a subdirectory named by the first two characters of that entry's string
 * value. A missing file or a JSON parse error is logged and leaves fileMap empty, and the reader
 * is closed on every path through the try.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Maps;
import com.google.common.io.Files;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class AssetIndex
{
	private static Logger logger = LogManager.getLogger();
	/**
	* A map of resource names to their object files on the file system.
	*/
	public Map fileMap = Maps.newHashMap();

	public AssetIndex(File assetDirectory, String indexId)
	{
		// A null indexId skips all reading, so fileMap stays empty.
		if (indexId != null)
		{
			File objects = new File(assetDirectory, StringConstants2.constantStrings[555]);
			File index = new File(assetDirectory, StringConstants2.constantStrings[556] + indexId + ClientStrings.stringTable[507]);
			BufferedReader bufferedReader = null;

			try {
				bufferedReader = Files.newReader(index, Charsets.UTF_8);
				JsonObject container = (new JsonParser()).parse(bufferedReader).getAsJsonObject();
				// A missing key yields null, which skips the loop and leaves the map empty without
				// any error.
				JsonObject objects2 = JsonHelper.getJsonObject(container, StringConstants2.constantStrings[555], (JsonObject)null);

				if (objects2 != null)
				{
					for (Map.Entry entry2 : (Set<Map.Entry>) (Set) objects2.entrySet())
					{
						JsonObject jsonobject2 = (JsonObject)entry2.getValue();
						String s1 = (String)entry2.getKey();
						// The limit of 2 splits at the first separator only, so only that one
						// occurrence is replaced; a key without it is stored unchanged.
						String[] astring = s1.split(StringTable2.entries[92], 2);
						String s = astring.length == 1 ? astring[0] : astring[0] + StringTable2.entries[653] + astring[1];
						String s2 = JsonHelper.getString(jsonobject2, StringConstants2.constantStrings[557]);
						// The value must have at least two characters, because substring(0, 2)
						// throws otherwise and this block does not catch that exception.
						File file2 = new File(objects, s2.substring(0, 2) + StringTable2.entries[92] + s2);
						this.fileMap.put(s, file2);
					}
				}
			}

			catch (JsonParseException parseError)
			{
				// The whole tree is parsed before any entry is added, so this path leaves the map
				// empty.
				logger.error(StringConstants2.constantStrings[558] + index);
			}
			catch (FileNotFoundException fileNotFound)
			{
				logger.error(StringConstants2.constantStrings[559] + index);
			}

			finally
			{
				// closeQuietly accepts the null reader left when newReader fails.
				IOUtils.closeQuietly(bufferedReader);
			}
		}
	}
}
