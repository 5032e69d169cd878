/*
 * request calls exactly one of these two for each finished call, never both, on HttpRequest's
 * worker thread.
 */
package cn.braletor.ott.jni;

/**
 * Answer of an HttpRequest call, on its background thread.
 */
public interface HttpResponseListener
{
	void onSuccess( String response );

	void onError( String info );
}
