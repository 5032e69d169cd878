/*
 * Scales layout sizes through the system display density.
 */
package cn.braletor.ott.lib;

import android.content.res.Resources;

public class DisplayUtils
{
	/**
	 * Converts a size designed for a 1080p hdpi screen (density 1.5) into this screen's pixels.
	 */
	public static int getPxOnHDpi( int px )
	{
		// Computes round(px × density / 1.5): 30 on a density 2.0 screen gives 40, and on a 1.5
		// screen it stays 30.
		return Math.round( px * Resources.getSystem().getDisplayMetrics().density / 1.5f );
	}
}
