/*
 * Shows a bottom-anchored, full-width confirmation dialog with delete and cancel buttons; either
 * button first dismisses the dialog, then reports the choice to the optional listener given at
 * construction.
 */
package cn.braletor.ott.app.multiscreen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import cn.braletor.ott.lib.DisplayUtils;

public class DeleteConfirmDialog extends Dialog
{
    private Button deleteBtn;

	private Button cancelBtn;

	/**
	 * Only the listener constructor sets this; with the other two constructors it stays null and
	 * both buttons just dismiss.
	 */
	private DeleteConfirmListener listener;

	public DeleteConfirmDialog( Context context )
	{
		super( context );
	}

	public DeleteConfirmDialog( Context context , int theme )
	{
		super( context , theme );
	}

	public DeleteConfirmDialog( Context context , DeleteConfirmListener listener )
	{
		// Delegates to the theme constructor with a fixed theme resource id before storing the
		// listener.
		this( context , 1007026186 );
		this.listener = listener;
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.del_dialog_layout );
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		// Height is a fixed 330 passed through DisplayUtils.getPxOnHDpi, while width fills the
		// parent; setAttributes below applies both.
		lp.height = DisplayUtils.getPxOnHDpi( 330 );
		dialogWindow.setGravity( Gravity.BOTTOM );
		dialogWindow.setAttributes( lp );
		
		deleteBtn = (Button) findViewById( R.id.delBtn );
		cancelBtn = (Button) findViewById( R.id.cancelBtn );
		deleteBtn.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				dismiss();
				if ( listener != null )
				{
					listener.delete();
				}
			}
		} );
		cancelBtn.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				dismiss();
				if ( listener != null )
				{
					listener.cancel();
				}
			}
		} );
	}


	public interface DeleteConfirmListener
	{
		void delete();
		void cancel();
	}

}
