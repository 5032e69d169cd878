package net.wequick.small;

import android.content.Context;

/**
 * Stand-in for the Small plug-in framework of the host launcher, which no registry serves:
 * only the member this plug-in calls.
 */
public class Small
{
	/** The application context of the running process, as the host's framework gives it. */
	public static Context getContext()
	{
		try
		{
			return (Context) Class.forName( "android.app.ActivityThread" ).getMethod( "currentApplication" ).invoke( null );
		}
		catch ( Exception e )
		{
			throw new IllegalStateException( "no application" , e );
		}
	}
}
