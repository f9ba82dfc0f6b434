/*
 * Caches game profiles by lower-cased name and by UUID, keeping a most-recently-used queue, and
 * stores recent entries as JSON in cacheFile. The constructor registers a ProfileRecord adapter
 * and loads the file. findProfileByName drops an expired hit or refreshes a live one, otherwise
 * asks the server's profile repository, then rewrites the file on every call. addProfile keeps
 * both maps and the queue in step under the queue's lock. load adds the saved entries oldest
 * first, so the newest ends up at the front.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.io.Files;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.IOUtils;

public class ProfileCache {

	public ProfileCache(MinecraftServer service, File cacheFile) {
		this.profilesById = Maps.newHashMap();
		this.lruQueue = Lists.newLinkedList();
		this.service = service;
		this.cacheFile = cacheFile;
		GsonBuilder gsonbuilder;
		(gsonbuilder = new GsonBuilder())
				.registerTypeHierarchyAdapter(ProfileRecord.class,
						new GameProfileAdapter(this, null));
		this.gson = gsonbuilder.create();
		// A missing or malformed file leaves the cache empty.
		this.load();
	}

	private List getRecentEntries(int limit) {
		ArrayList arraylist = Lists.newArrayList();
		ArrayList arraylist1 = null;

		synchronized (this.lruQueue) {
			// The queue is copied under its lock, capped at its first 1000 profiles, and the
			// records are looked up outside the lock.
			arraylist1 = Lists.newArrayList(Iterators.limit(
					this.lruQueue.iterator(), 1000));
		}

		for (int i = 0; i < arraylist1.size(); ++i) {
			GameProfile gameprofile = (GameProfile) arraylist1.get(i);
			Object profileByKey;

			// Ids that are no longer in profilesById are skipped, so the result can be shorter
			// than the copy.
			if ((profileByKey = this
					.profilesById.get(gameprofile.getId())) != null) {
				arraylist.add(profileByKey);
			}
		}

		return arraylist;
	}

	public final GameProfile findProfileByName(String name) {
		// Every name key is stored with Locale.ROOT lower-casing, so lookups are case-insensitive
		// and do not depend on the default locale.
		String s1 = name.toLowerCase(Locale.ROOT);
		Object cacheentry;

		// An entry whose expiry is now or already past is removed from both maps and the queue and
		// then treated as a miss.
		if ((cacheentry = this.profilesByName.get(s1)) != null
				&& new Date().getTime() >= ProfileRecord.getDate(
						(ProfileRecord) cacheentry).getTime()) {
			this.profilesById.remove(((ProfileRecord) cacheentry).profile.getId());
			this.profilesByName.remove(((ProfileRecord) cacheentry).profile
					.getName().toLowerCase(Locale.ROOT));
			synchronized (this.lruQueue) {
				this.lruQueue
						.remove(((ProfileRecord) cacheentry).profile);
			}
			cacheentry = null;
		}

		if (cacheentry != null) {
			GameProfile gameprofile = ((ProfileRecord) cacheentry).profile;
			synchronized (this.lruQueue) {
				// A hit moves its profile to the front of the queue.
				this.lruQueue.remove(gameprofile);
				this.lruQueue.addFirst(gameprofile);
			}
		} else {
			GameProfile[] profiles = new GameProfile[1];
			// Later steps read the result from profiles[0], the array the callback is given.
			ProfileLookupCallback profilelookupcallback = new ProfileLookupSlot(
					profiles);
			this.service.repository.findProfilesByNames(new String[] { s1 },
					Agent.MINECRAFT, profilelookupcallback);

			// When online mode is off and nothing was found, a profile with a UUID derived from the
			// name is used instead.
			if (!this.service.discoveryEnabled && profiles[0] == null) {
				UUID uuid = AbstractCombatEntity
						.offlineUuid(new GameProfile((UUID) null, s1));
				GameProfile gameprofile1 = new GameProfile(uuid, s1);
				profilelookupcallback.onProfileLookupSucceeded(gameprofile1);
			}

			if (profiles[0] != null) {
				GameProfile gameprofile = profiles[0];
				// A null date gives the default expiry of one month ahead; the new record is then
				// read back by its lower-cased key.
				this.addProfile(gameprofile, (Date) null);
				cacheentry = this.profilesByName.get(s1);
			}
		}

		// The file is rewritten on each lookup, hit or miss, and write errors are swallowed, so
		// the result is returned even if saving fails.
		String s = this.gson.toJson(this.getRecentEntries(1000));
		BufferedWriter bufferedwriter = null;
		try {
			bufferedwriter = Files.newWriter(this.cacheFile, Charsets.UTF_8);
			bufferedwriter.write(s);
		} catch (FileNotFoundException fileNotFoundException) {} catch (IOException ioexception) {} finally {
			IOUtils.closeQuietly(bufferedwriter);
		}

		return cacheentry == null ? null
				: ((ProfileRecord) cacheentry).profile;
	}

	private ProfileRecord getEntryById(UUID uuid) {
		Object cacheentry;
		// An unknown id returns null; a hit is moved to the front of the queue.
		if ((cacheentry = this.profilesById.get(uuid)) != null) {
			GameProfile gameprofile = ((ProfileRecord) cacheentry).profile;
			synchronized (this.lruQueue) {
				this.lruQueue.remove(gameprofile);
				this.lruQueue.addFirst(gameprofile);
			}
		}

		return ((ProfileRecord) cacheentry);
	}

	private void load() {
		BufferedReader bufferedreader = null;
		List list;
		try {
			bufferedreader = Files.newReader(this.cacheFile, Charsets.UTF_8);
			// A missing or malformed file is caught. A null parse result leaves the cache as it is.
			list = (List) this.gson.fromJson(bufferedreader,
					ProfileCache.listType);
		} catch (FileNotFoundException | JsonParseException exception) {
			return;
		} finally {
			IOUtils.closeQuietly(bufferedreader);
		}

		// Only a non-null parse result replaces the current contents.
		if (list != null) {
			this.profilesByName.clear();
			this.profilesById.clear();
			synchronized (this.lruQueue) {
				this.lruQueue.clear();
			}

			// The file is newest first, and addProfile calls addFirst, so adding in reverse keeps
			// that order. Saved [C, B, A] is added A, B, C and the queue ends as [C, B, A].
			list = Lists.reverse(list);

			Iterator iterator = list.iterator();
			Object cacheentry;

			while (iterator.hasNext()) {
				cacheentry = iterator.next();

				if (cacheentry != null) {
					this.addProfile(((ProfileRecord) cacheentry).profile,
							((ProfileRecord) cacheentry).date);
				}
			}
		}
	}

	public final void addProfile(GameProfile gameProfile, Date newDate) {
		UUID uuid = gameProfile.getId();
		if (newDate == null) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date());
			// Field 2 is Calendar.MONTH, so the default expiry is one month from now.
			calendar.add(2, 1);
			newDate = calendar.getTime();
		}

		String s = gameProfile.getName().toLowerCase(Locale.ROOT);
		Object cacheentry = new ProfileRecord(this, gameProfile, newDate, null);
		// Both maps and the queue change together under the queue's lock.
		synchronized (this.lruQueue) {
			// For a known UUID the old name key goes first, so a renamed profile leaves no stale
			// name entry. The old profile object also leaves the queue before the new one is put
			// at the front.
			if (this.profilesById.containsKey(uuid)) {
				ProfileRecord cacheentry1 = (ProfileRecord) this.profilesById
						.get(uuid);
				this.profilesByName.remove(cacheentry1.profile.getName()
						.toLowerCase(Locale.ROOT));
				this.profilesByName.put(gameProfile.getName().toLowerCase(
						Locale.ROOT), cacheentry);
				this.profilesById.put(uuid, cacheentry);
				this.lruQueue.remove(cacheentry1.profile);
			} else {
				this.profilesById.put(uuid, cacheentry);
				this.profilesByName.put(s, cacheentry);
			}

			this.lruQueue.addFirst(gameProfile);
		}
	}

	public Map profilesByName = Maps.newHashMap();
	public Map profilesById;
	private LinkedList lruQueue;
	private MinecraftServer service;
	private ScrollableListWidget scrollable;
	private Gson gson;
	private File cacheFile;
	/**
	 * Built through dateFormat, so a pattern SimpleDateFormat rejects falls back to the default
	 * pattern.
	 */
	public static SimpleDateFormat DATE_FORMAT = dateFormat(StringTable.values[571]);
	/**
	 * The target type Gson parses the file into; load casts the result to a List of ProfileRecord.
	 */
	private static ParameterizedType listType;

	/**
	 * The format of the cache's expiry dates; a pattern the format can't read (the placeholder of
	 * a table that did not come with the code) leaves the format's default pattern.
	 */
	static SimpleDateFormat dateFormat(String pattern) {
		try {
			return new SimpleDateFormat(pattern);
		} catch (IllegalArgumentException e) {
			return new SimpleDateFormat();
		}
	}

	static {
		listType = new GameProfileListType();
	}
}
