/*
 * Plain record pairing a game profile with a date; neither constructor stores the cache argument,
 * and the four-argument form ignores its last argument and delegates.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.Date;

public class ProfileRecord
{
	public GameProfile profile;
	public Date date;

	public ProfileRecord(ProfileCache cache, GameProfile profile, Date date)
	{
		this.profile = profile;
		this.date = date;
	}

	/**
	 * Static accessor that returns the given record's date field.
	 */
	public static Date getDate(ProfileRecord profileRecord)
	{
		return profileRecord.date;
	}

	public ProfileRecord(ProfileCache cache, GameProfile profile, Date date, Object unused)
	{
		this(cache, profile, date);
	}
}
