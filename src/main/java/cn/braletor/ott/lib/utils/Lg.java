/*
 * Thin wrappers over android.util.Log. The one-argument d and e use the fixed tag, the
 * two-argument forms pass the caller's tag through, and i exists only in the tagged form.
 */
package cn.braletor.ott.lib.utils;

import android.util.Log;

/**
 * Log with the tag "Lg" where none is given.
 */
public class Lg
{
	private static final String TAG = "Lg";

	public static void d( String msg )
	{
		Log.d( TAG , msg );
	}

	public static void d( String tag , String msg )
	{
		Log.d( tag , msg );
	}

	public static void e( String msg )
	{
		Log.e( TAG , msg );
	}

	public static void e( String tag , String msg )
	{
		Log.e( tag , msg );
	}

	public static void i( String tag , String msg )
	{
		Log.i( tag , msg );
	}
}
