/*
 * Runs every backend call on one shared background thread. Callers go through excute with a method
 * name and arguments. The matching public method builds a URL and an optional POST body, and
 * request does the HTTP exchange and answers the listener on that same thread. Because the
 * executor has a single thread, requests never overlap and finish in the order they were queued. A
 * caller can therefore queue a harmless request and wait for its answer to know that all earlier
 * requests are done.
 */
package cn.braletor.ott.jni;

import cn.braletor.ott.lib.BaseUrl;
import cn.braletor.ott.lib.utils.Lg;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend's requests. excute(name, args) runs the public method of that name and argument
 * count on one background thread, in call order; each answers its listener there.
 */
public class HttpRequest
{
	private static final String TAG = "HttpRequest";

	private static final HttpRequest instance = new HttpRequest();

	/**
	 * One worker thread serves all requests, and nothing in this class shuts it down.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	public static HttpRequest getInstance()
	{
		return instance;
	}

	/**
	 * Picks the first public method, inherited ones included, whose name and parameter count
	 * match. Overloads with the same count aren't told apart, and argument types are only checked
	 * when invoke runs. Wrong types, or a listener that throws, end up in the catch below and are
	 * only logged; the listener hears nothing of that failure. args must not be null.
	 */
	public void excute( String name , final Object[] args )
	{
		for ( final Method method : HttpRequest.class.getMethods() )
		{
			if ( method.getName().equals( name ) && method.getParameterTypes().length == args.length )
			{
				executor.execute( new Runnable()
				{
					public void run()
					{
						try
						{
							method.invoke( HttpRequest.this , args );
						}
						catch ( Exception e )
						{
							Lg.e( TAG , method.getName() + " failed : " + e );
						}
					}
				} );
				// Returns after queuing, so the error log below is reached only when no method
				// matched.
				return;
			}
		}
		Lg.e( TAG , "no request " + name + " with " + args.length + " arguments" );
	}

	/** The URL a phone opens to bind to this TV. */
	public void getLoginUrl( String bindUrl , HttpResponseListener l )
	{
		request( bindUrl , null , l );
	}

	public void getMultiScreenBindingList( HttpResponseListener l )
	{
		request( BaseUrl.utermUrl + "/multiscreen/list" , null , l );
	}

	/** Fetches the binding list so that the server brings it up to date; the answer is dropped. */
	public void syncMultiScreenBindingList( String utermUrl )
	{
		request( utermUrl + "/multiscreen/list" , null , null );
	}

	public void delMultiScreenBindingItem( long tid , long appid , String utermUrl , HttpResponseListener l )
	{
		request( utermUrl + "/multiscreen/del" , "tid=" + tid + "&appid=" + appid , l );
	}

	public void deviceAuth( String utermUrl , String params , HttpResponseListener l )
	{
		request( utermUrl + "/device/auth" , params , l );
	}

	public void getEntryUrl( String entryUrl , HttpResponseListener l )
	{
		request( entryUrl , null , l );
	}

	/**
	 * GETs url, or POSTs body to it when there is one; a 200 answer's body goes to
	 * l.onSuccess, anything else to l.onError. l may be null.
	 */
	private void request( String url , String body , HttpResponseListener l )
	{
		String response = null;
		String error;
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL( url ).openConnection();
			connection.setConnectTimeout( 10000 );
			connection.setReadTimeout( 10000 );
			if ( body != null )
			{
				connection.setDoOutput( true );
				try ( OutputStream out = connection.getOutputStream() )
				{
					out.write( body.getBytes( StandardCharsets.UTF_8 ) );
				}
			}
			// On a non-200 code the body is not read, and the error text is "HTTP " and the code,
			// for example "HTTP 404".
			int code = connection.getResponseCode();
			error = "HTTP " + code;
			if ( code == HttpURLConnection.HTTP_OK )
			{
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				try ( InputStream in = connection.getInputStream() )
				{
					byte[] buffer = new byte[4096];
					for ( int n; ( n = in.read( buffer ) ) > 0; )
						bytes.write( buffer , 0 , n );
				}
				response = bytes.toString( "UTF-8" );
			}
		}
		catch ( Exception e )
		{
			error = e.toString();
		}
		if ( response != null )
		{
			if ( l != null )
				l.onSuccess( response );
			return;
		}
		Lg.e( TAG , url + " : " + error );
		if ( l != null )
			l.onError( error );
	}
}
