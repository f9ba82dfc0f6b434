/*
 * Reads property files in which each key names an alias id and each value lists matchers, and
 * builds a table indexed by the matched id; getMappedId then uses that table to swap an id and
 * metadata pair for its alias id. load2 clears the table, parses the main resource and then the
 * same file in each mod's namespace, and converts the grouped lists into arrays. If the mod list
 * exists but no integrated server does yet, loading is postponed through the dirty flag until
 * flush() is called. The static table is shared by all callers and is null whenever nothing is
 * loaded.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

public final class PropertyIndexLoader
{
	   private ActionHandler pageSource;
	   private SoundManager contentSource;
	   private ResourceIndex resourceIndex;
	   private ActionSwitchMap fontStore;
	   private Object registry;
	   /** Aliases grouped by the id they replace. */
	   private static IdAlias[][] entryTable;
	   /** Set when loading had to be postponed; flush() retries it. */
	   private static boolean dirty;
	
	/**
	 * Slots that no alias touched stay null, and getMappedId treats a null slot as having no
	 * mapping.
	 */
	private static IdAlias[][] toEntryArrays(List<List<IdAlias>> resourceGroups) {
		IdAlias[][] aliases = new IdAlias[resourceGroups.size()][];

		for(int i = 0; i < aliases.length; ++i) {
			List<IdAlias> group;
			if((group = resourceGroups.get(i)) != null) {
				aliases[i] = group.toArray(new IdAlias[group.size()]);
			}
		}

		return aliases;
	}
	
	/**
	 * Returns the aliasId of the first alias in the id's group that has a matcher whose code
	 * equals id and that either lists no values, which means any metadata, or lists the given
	 * metadata. Every other case returns id unchanged. For example, with matcher code 5 and values
	 * {1,2}, getMappedId(5,2) gives the alias id, while getMappedId(5,3) gives 5 unless a later
	 * alias matches.
	 */
	public static int getMappedId(int id, int metadata) {
		if (entryTable == null) {
			return id;
		} else if(id >= 0 && id < entryTable.length) {
			IdAlias[] aliases = entryTable[id];

			if(aliases == null) {
				return id;
			} else {
				for(int i = 0; i < aliases.length; ++i) {
					IdAlias alias = aliases[i];
					Token2[] matchers = alias.matchers;

					for (Token2 matcher : matchers) {
						if (id == matcher.code) {
							if (matcher.values == null) {
								return alias.aliasId;
							}

							for (int value : matcher.values) {
								if (value == metadata) {
									return alias.aliasId;
								}
							}
						}
					}
				}

				return id;
			}
		} else {
			return id;
		}
	}

	public static void load2(ResourceLoader resourceloader) {
	      // Clearing first means a postponed load leaves no mapping at all rather than the
	      // previous table.
	      reset();
	      if(resourceloader != null) {
	         DisplayWindow let;
	         // When the mod list field exists but there is no integrated server yet, dirty is set
	         // so that flush() can retry the load.
	         if(ReflectionUtil.modListField.hasField() && (let = DisplayWindow.getInstance()).integratedServer == null) {
	            Config.logInfo(StringConstants2.constantStrings[343]);
	            dirty = true;
	            return;
	         }

	         ArrayList xlist = new ArrayList();
	         String path;
	         InputStream stream;
	         // The main resource is parsed before any mod's file, so its aliases come first in
	         // each group and win in getMappedId.
	         if((stream = resourceloader.openStream(path = StringConstants2.constantStrings[344])) != null) {
	            parseStream(stream, path, xlist);
	         }

	         collectResources(xlist);
	         // An empty result leaves entryTable null after the reset, so every id maps to itself.
	         if(xlist.size() > 0) {
	            entryTable = toEntryArrays(xlist);
	         }

	      }
	   }
	
	/**
	 * Each key must be the prefix followed by a non-negative integer, which becomes the alias id.
	 * A bad key or an unparsable value is logged and skipped while the rest of the file still
	 * loads. A null stream does nothing.
	 */
	private static void parseStream(InputStream inputstream, String resource, List<List<IdAlias>> resourceGroups) {
	      if(inputstream != null) {
	         try {
	            OrderedProperties properties;
	            (properties = new OrderedProperties()).load(inputstream);
	            inputstream.close();
	            Config.logInfo(StringConstants2.constantStrings[346] + resource);
	            ListParser parser = new ListParser(LiteralStrings.strings[161]);
	            Set keys;
	            Iterator iterator = (keys = properties.keySet()).iterator();

	            while(iterator.hasNext()) {
	               String key = (String)iterator.next();
	               String value = properties.getProperty(key);
	               String prefix = StringTable3.literals[758];
	               if(!key.startsWith(prefix)) {
	                  Config.logWarning(StringConstants2.constantStrings[347] + key);
	               } else {
	                  String suffix = StringUtils.removeStart(key, prefix);
	                  int id;
	                  // The default of -1 makes a non-numeric suffix fall into the same warning as
	                  // a negative id.
	                  if((id = Config.parseIntOrDefault(suffix, -1)) < 0) {
	                     Config.logWarning(StringConstants2.constantStrings[347] + key);
	                  } else {
	                     Token2[] matchers;
	                     // A null or empty token list means the value described no matcher.
	                     if((matchers = parser.parseTokens(value)) != null && matchers.length > 0) {
	                        IdAlias alias = new IdAlias(id, matchers);
	                        addIndex(resourceGroups, alias);
	                     } else {
	                        Config.logWarning(StringConstants2.constantStrings[348] + key + StringTable3.literals[759] + value);
	                     }
	                  }
	               }
	            }

	         } catch (IOException e) {
	            // A read failure is only logged, and aliases already added from this stream stay
	            // in resourceGroups.
	            Config.logWarning(StringConstants2.constantStrings[349] + resource);
	         } finally {
	            IOUtils.closeQuietly(inputstream);
	         }
	      }
	   }
	
	/**
	 * Parses the same relative resource in each mod's namespace. A stream that fails with
	 * IOException is skipped silently, and a null stream is ignored by parseStream.
	 */
	private static void collectResources(List<List<IdAlias>> resourceGroups) {
		String[] modIds = getModIds();

		for(int i = 0; i < modIds.length; ++i) {
			String modId = modIds[i];

			try {
				// openResource may fail with an IOException it does not declare
				if (false) {
					throw (IOException) null;
				}
				ResourceLocation location;
				InputStream stream = Config.openResource(location = new ResourceLocation(modId, StringConstants2.constantStrings[345]));
				parseStream(stream, location.toString(), resourceGroups);
			} catch (IOException e) {
				;
			}
		}

	}
	
	/**
	 * Reads the mod list through reflection and keeps the id of each entry that is an instance of
	 * the container class and has a non-null id field. Without the field or the list, it returns
	 * an empty array.
	 */
	private static String[] getModIds() {
		Object result = null;
		if(!ReflectionUtil.modListField.hasField()) {
			result = new String[0];
		} else {
			Object loader = ReflectionUtil.getStaticField(ReflectionUtil.loaderInstance);
			List entries;
			if((entries = (List)ReflectionUtil.getField(loader, ReflectionUtil.modListField)) == null) {
				result = new String[0];
			} else {
				ArrayList ids = new ArrayList();
				Iterator iterator = entries.iterator();

				while(iterator.hasNext()) {
					Object entry = iterator.next();
					String id;
					if(ReflectionUtil.containerClass.resolveClass() != null && ReflectionUtil.containerClass.resolveClass().isInstance(entry) && (id = ReflectionUtil.getString(entry, ReflectionUtil.containerIdField)) != null) {
						ids.add(id);
					}
				}

				result = (String[])((String[])ids.toArray(new String[ids.size()]));
			}
		}

		return (String[])result;
	}
	
	/**
	 * Remove all the arrays
	 */
	public static void reset()
	{
		entryTable = null;
	}
	
	/**
	 * Runs a postponed load.
	 */
	public static void flush()
	{
		if (dirty)
		{
			// Cleared before loading so that load2 can set it again if it must postpone once more.
			dirty = false;
			load2(DisplayWindow.getInstance().resourceLoader);
		}
	}
	
	/**
	 * Stores the alias once per distinct matcher code, under that code, with the matchers returned
	 * by getMatchers for it. For example, codes 3, 3 and 7 add it to groups 3 and 7 only, because
	 * the HashSet drops the repeated 3.
	 */
	private static void addIndex(List<List<IdAlias>> resourceGroups, IdAlias handle) {
		IdAlias alias = handle;
		HashSet ids = new HashSet();

		for(int i = 0; i < alias.matchers.length; ++i) {
			ids.add(alias.matchers[i].code);
		}

		int[] idArray = Config.unboxIntArray((Integer[])((Integer[])ids.toArray(new Integer[ids.size()])));

		for(int j = 0; j < idArray.length; ++j) {
			int id;
			// Pads with null until index id exists. For example, size 2 and id 4 add three nulls,
			// giving size 5.
			while((id = idArray[j]) >= resourceGroups.size()) {
				resourceGroups.add((List<IdAlias>)null);
			}

			List<IdAlias> group;
			if((group = resourceGroups.get(id)) == null) {
				group = new ArrayList<IdAlias>();
				resourceGroups.set(id, group);
			}

			group.add(new IdAlias(handle.aliasId, handle.getMatchers(id)));
		}
	}
}
