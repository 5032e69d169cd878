/*
 * Reads device identifiers: the Android ID from secure settings, and MAC addresses by interface
 * name, eth0 for LAN and wlan0 for WLAN.
 */
package cn.braletor.ott.lib.utils;

import android.content.Context;
import android.provider.Settings;

import java.net.NetworkInterface;

public class DeviceUtils
{
	public static String getDeviceId( Context context )
	{
		return Settings.Secure.getString( context.getContentResolver() , Settings.Secure.ANDROID_ID );
	}

	public static String getLanMac()
	{
		return getMac( "eth0" );
	}

	public static String getWlanMac( Context context )
	{
		return getMac( "wlan0" );
	}

	/** The hardware address of the network interface, as aa:bb:cc:dd:ee:ff, or "" when it has none. */
	private static String getMac( String name )
	{
		StringBuilder mac = new StringBuilder();
		try
		{
			NetworkInterface nif = NetworkInterface.getByName( name );
			byte[] address = nif == null ? null : nif.getHardwareAddress();
			for ( int i = 0; address != null && i < address.length; i++ )
				mac.append( i == 0 ? "" : ":" ).append( String.format( "%02x" , address[i] ) );
		}
		catch ( Exception e )
		{
			// A failure is only logged, and whatever was built before it is returned.
			Lg.e( "DeviceUtils" , "getMac " + name + " : " + e );
		}
		return mac.toString();
	}
}
