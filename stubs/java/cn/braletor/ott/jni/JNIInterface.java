package cn.braletor.ott.jni;

import cn.braletor.ott.eventBean.MultiScreenBindEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * Stand-in for the JNI bridge of the host's native core (no native library here). InitJNI keeps
 * the config and hands out a handle; messageCallback is the Java side that the core calls with
 * each chat message, named in the config by MultiApplication.
 */
public class JNIInterface
{
	private static final JNIInterface instance = new JNIInterface();

	/** The JSON config of the last InitJNI. */
	public String config;

	public static JNIInterface getInstance()
	{
		return instance;
	}

	public long InitJNI( long handle , String config , int length )
	{
		this.config = config;
		return handle + 1;
	}

	/** A {"type":"bind"} message tells that a phone has bound to this TV. */
	public static void messageCallback( String message )
	{
		JSONObject json = JSON.parseObject( message );
		if ( json != null && "bind".equals( json.getString( "type" ) ) )
			EventBus.getDefault().post( new MultiScreenBindEvent( true ) );
	}
}
