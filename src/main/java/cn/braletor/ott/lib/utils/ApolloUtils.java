/*
 * Reports free space on external storage.
 */
package cn.braletor.ott.lib.utils;

import android.os.Environment;
import android.os.StatFs;

public class ApolloUtils
{
	/** Free space of the external storage, in MB. */
	public static long getSDFreeSize()
	{
		StatFs stat = new StatFs( Environment.getExternalStorageDirectory().getPath() );
		// Integer division truncates: 3221225472 free bytes give 3072 MB, and anything under 1 MB
		// gives 0.
		return stat.getAvailableBytes() / 1024 / 1024;
	}
}
