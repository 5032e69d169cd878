/*
 * Ties EventBus registration to the activity's lifetime.
 */
package cn.braletor.ott.lib.base;

import android.app.Activity;
import android.os.Bundle;

import de.greenrobot.event.EventBus;

/**
 * Activity subscribed to EventBus while it lives: its public onEvent* methods get the events.
 */
public class BaseActivity extends Activity
{
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		EventBus.getDefault().register( this );
	}

	@Override
	protected void onDestroy()
	{
		// Unregisters before the base onDestroy, so a screen being torn down gets no more events;
		// a subclass that skips super.onDestroy stays registered.
		EventBus.getDefault().unregister( this );
		super.onDestroy();
	}
}
