/*
 * Reads a bitmap straight from a resource's raw stream; decodeStream returns null when the bytes
 * aren't an image.
 */
package cn.braletor.ott.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtils
{
	/** Decodes the drawable resId at its own size, without density scaling. */
	public static Bitmap ReadBitmapById( Context context , int resId )
	{
		return BitmapFactory.decodeStream( context.getResources().openRawResource( resId ) );
	}
}
