/*
 * Formats timestamps with a fresh SimpleDateFormat on every call, so no formatter state is shared
 * between threads; seconds are dropped.
 */
package cn.braletor.ott.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils
{
	/** millis as "yyyy-MM-dd HH:mm" in the local time zone. */
	public static String formatTime2( long millis )
	{
		return new SimpleDateFormat( "yyyy-MM-dd HH:mm" ).format( new Date( millis ) );
	}
}
