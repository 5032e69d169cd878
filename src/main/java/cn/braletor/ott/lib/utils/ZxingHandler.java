/*
 * Renders text as a QR code bitmap with ZXing.
 */
package cn.braletor.ott.lib.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class ZxingHandler
{
	/** A black on white QR code of content, width by height pixels; null when it can't be made. */
	public static Bitmap encode( String content , int width , int height )
	{
		try
		{
			BitMatrix matrix = new QRCodeWriter().encode( content , BarcodeFormat.QR_CODE , width , height );
			// Pixels are stored row-major, one ARGB value each: with width 200, the module at (3,
			// 1) lands at index 1 × 200 + 3 = 203.
			int[] pixels = new int[width * height];
			for ( int y = 0; y < height; y++ )
				for ( int x = 0; x < width; x++ )
					pixels[y * width + x] = matrix.get( x , y ) ? Color.BLACK : Color.WHITE;
			Bitmap bitmap = Bitmap.createBitmap( width , height , Bitmap.Config.ARGB_8888 );
			bitmap.setPixels( pixels , 0 , width , 0 , 0 , width , height );
			return bitmap;
		}
		catch ( Exception e )
		{
			// Any failure, such as content too long to encode, is logged and turned into null.
			Lg.e( "ZxingHandler" , "encode failed : " + e );
			return null;
		}
	}
}
