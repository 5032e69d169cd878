/*
 * Fetches remote pictures on one background thread and hands the result back to the UI thread.
 * loadCircleImage sets a placeholder at once, then queues the download and decode. It cuts the
 * bitmap to a circle off the UI thread and posts only the final setImageBitmap through a
 * main-looper handler. Downloads run one at a time, in the order they were requested.
 */
package cn.braletor.ott.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.braletor.ott.lib.utils.Lg;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures from the network into image views, off the UI thread.
 */
public class ImageFetcher
{
	private static final ImageFetcher instance = new ImageFetcher();

	/**
	 * A single thread, so a slow download delays every later one.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	private final Handler mainHandler = new Handler( Looper.getMainLooper() );

	public static ImageFetcher getInstance()
	{
		return instance;
	}

	/**
	 * Shows defaultRes at once, then the picture at url cut to a circle, when there is one.
	 */
	public void loadCircleImage( final String url , int defaultRes , final ImageView view )
	{
		view.setImageResource( defaultRes );
		if ( TextUtils.isEmpty( url ) )
			return;
		executor.execute( new Runnable()
		{
			public void run()
			{
				try ( InputStream in = new URL( url ).openStream() )
				{
					Bitmap picture = BitmapFactory.decodeStream( in );
					// An undecodable body leaves the placeholder in place and logs nothing.
					if ( picture == null )
						return;
					final Bitmap circle = toCircle( picture );
					mainHandler.post( new Runnable()
					{
						public void run()
						{
							view.setImageBitmap( circle );
						}
					} );
				}
				catch ( Exception e )
				{
					Lg.e( "ImageFetcher" , "loadCircleImage " + url + " : " + e );
				}
			}
		} );
	}

	private static Bitmap toCircle( Bitmap picture )
	{
		// The circle's diameter is the shorter side. With CLAMP tiling the shader draws the
		// picture from its top-left corner, so a 200×100 picture yields a 100-pixel circle of its
		// left 100×100 part. Corners outside the circle stay transparent.
		int size = Math.min( picture.getWidth() , picture.getHeight() );
		Bitmap circle = Bitmap.createBitmap( size , size , Bitmap.Config.ARGB_8888 );
		Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG );
		paint.setShader( new BitmapShader( picture , Shader.TileMode.CLAMP , Shader.TileMode.CLAMP ) );
		new Canvas( circle ).drawCircle( size / 2f , size / 2f , size / 2f , paint );
		return circle;
	}
}
