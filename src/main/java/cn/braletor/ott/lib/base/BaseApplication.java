/*
 * Holds process-wide settings in static fields, which start as null or 0 and are shared by every
 * component, and gives read access to the host's key files under getCacheDir.
 */
package cn.braletor.ott.lib.base;

import android.app.Application;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Application of the plug-in: the settings the host hands on and the ids the native core gets.
 */
public class BaseApplication extends Application
{
	public static String msBindUrl;

	public static long channelId;

	public static long projId;

	public static long appId;

	public static String versionName;

	public static long handleId;

	public Cache getCache()
	{
		// Builds a new Cache on each call; it only wraps the directory and keeps no other state.
		return new Cache( getCacheDir() );
	}

	/**
	 * The host's entries in the app's cache dir: a file for each key, holding its value.
	 */
	public static class Cache
	{
		private final File dir;

		Cache( File dir )
		{
			this.dir = dir;
		}

		/** The value stored under key, or null when there is none. */
		public String getAsString( String key )
		{
			try
			{
				// The key is used directly as a file name and the whole file is read as UTF-8. A
				// missing file, like any other IOException, yields null.
				return new String( Files.readAllBytes( new File( dir , key ).toPath() ) , StandardCharsets.UTF_8 );
			}
			catch ( IOException e )
			{
				return null;
			}
		}
	}
}
