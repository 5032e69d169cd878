/*
 * Shows text as a short toast; like any Toast it needs a thread with a Looper, normally the UI
 * thread.
 */
package cn.braletor.ott.lib;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils
{
	public static void show_common_style( Context context , String text )
	{
		Toast.makeText( context , text , Toast.LENGTH_SHORT ).show();
	}
}
