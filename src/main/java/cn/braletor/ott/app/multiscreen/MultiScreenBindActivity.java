/*
 * Binding screen for multi-screen pairing: it shows a QR code for binding, or a device-full notice
 * once four or more devices are bound. onCreate asks for a sync and loads the bound list; the list
 * answer becomes a message for messageHandler, which either shows the full notice or resets the
 * hint and requests a bind URL, whose answer is then drawn as a QR code. View changes go through
 * messageHandler, so request callbacks never touch views directly. A MultiScreenBindEvent reloads
 * the list, and the bind button opens MultiScreenManageActivity.
 */
package cn.braletor.ott.app.multiscreen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.braletor.ott.eventBean.MultiScreenBindEvent;
import cn.braletor.ott.jni.HttpRequest;
import cn.braletor.ott.jni.HttpResponseListener;
import cn.braletor.ott.lib.BaseUrl;
import cn.braletor.ott.lib.DisplayUtils;
import cn.braletor.ott.lib.ToastUtils;
import cn.braletor.ott.lib.base.BaseActivity;
import cn.braletor.ott.lib.base.BaseApplication;
import cn.braletor.ott.lib.utils.ImageUtils;
import cn.braletor.ott.lib.utils.Lg;
import cn.braletor.ott.lib.utils.ZxingHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 多屏互动中心，绑定界面
 */
public class MultiScreenBindActivity extends BaseActivity implements View.OnClickListener
{
    private static final String deviceFullHintText = "绑定设备已满,\n请在多屏互动管理中删除多余的设备";
    
    private static final String bindHintText = "使用微信扫码进行设备绑定,\n请勿将此二维码暴露给陌生的移动端设备";
    
    /**
     * Message codes for messageHandler; obj carries the bind URL text for MSG_BIND_URL_OK and the
     * bound count for MSG_DEVICE_FULL, and the handler ignores it for the other two.
     */
    private static final int MSG_BIND_URL_ERROR = 1001;
    
    private static final int MSG_DEVICE_FULL = 1002;
    
    private static final int MSG_BIND_URL_OK = 2001;
    
    private static final int MSG_RESET_QR = 2002;

	private ImageView backgroundView;

	private TextView qrHintView;

	private Button bindButton;

	private ImageView qrCodeView;
	
	private ImageView bindFailView;

	/**
	 * Held so onDestroy can detach it from backgroundView and recycle it.
	 */
	private Bitmap backgroundBitmap;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.bind );
        syncBindingList();
		backgroundView = (ImageView) findViewById( R.id.bg );
		qrHintView = (TextView) findViewById( R.id.bindQrTv );
		bindButton = (Button) findViewById( R.id.bindBtn );
		bindButton.setOnClickListener( this );
		qrCodeView = (ImageView) findViewById( R.id.bindQrcodeImg );
		bindFailView = (ImageView) findViewById( R.id.bindFailImg );
		// Focus is requested in a posted runnable so it runs after the view is attached and laid
		// out.
		bindButton.post( new Runnable()
		{
			public void run()
			{
				if ( bindButton != null )
					bindButton.requestFocus();
			}
		} );
		backgroundBitmap = ImageUtils.ReadBitmapById( this , R.drawable.bind_bg );
		backgroundView.setImageBitmap( backgroundBitmap );
		loadBindingList();

	}

	@Override
	public void onClick( View v )
	{
		switch ( v.getId() )
		{
		case R.id.bindBtn:

			startActivity( new Intent( this , MultiScreenManageActivity.class ) );
			break;
		}
	}

	private void showQrCode( String msg )
	{
		// Encodes the bind URL into a square bitmap 391 on each side after
		// DisplayUtils.getPxOnHDpi conversion; a null result leaves the previous image in place.
		Bitmap bitmap = ZxingHandler.encode( msg , DisplayUtils.getPxOnHDpi( 391 ) ,
		        DisplayUtils.getPxOnHDpi( 391 ) );
		if ( bitmap != null )
		{
			qrCodeView.setImageBitmap( bitmap );
		}
	}
	
	/**
	 * Chains device auth to the entry URL request, whose success reloads the binding list; errors
	 * at either step are ignored.
	 */
	private void authDevice()
	{
		
		String postParams = "{\"sdSize\":245}";
		HttpRequest.getInstance().excute( "deviceAuth" , new Object[]{ BaseUrl.utermUrl , postParams , new HttpResponseListener()
        {
			
			@Override
			public void onSuccess( String response )
            {
				requestEntryUrl();
			}

			@Override
			public void onError( String info )
            {
			}
		} } );
	}
	
	private void requestEntryUrl()
	{
	    HttpRequest.getInstance().excute( "getEntryUrl" , new Object[]{ BaseUrl.entryUrl , new HttpResponseListener()
	    {
			@Override
			public void onSuccess(String response)
			{
				loadBindingList();
			}

			@Override
			public void onError( String info )
			{
			}
	    } } );
	}
	
	private void requestBindUrl() 
	{
	    HttpResponseListener responseListener=new HttpResponseListener()
		{
			@Override
			public void onSuccess( String response )
			{
				// An empty success body counts as a failure and shows the error toast instead of a
				// QR code.
				if ( TextUtils.isEmpty( response ) )
				{
					Lg.e( "----getBindUrl---response is empty!" );
					postMessage( MSG_BIND_URL_ERROR, response );
				}
				else
				{
					Lg.d( "----getBindUrl---response is : " + response );
					postMessage( MSG_BIND_URL_OK, response );
				}
			}

			@Override
			public void onError( String info )
			{
				postMessage( MSG_BIND_URL_ERROR, "" );
				Lg.e( "TAG" , "getBindUrl onError , " + ( info == null ? "" : info ) );
			}
		};
		HttpRequest.getInstance().excute( "getLoginUrl" , new Object[]{ BaseApplication.msBindUrl , responseListener } );
	}

	public void loadBindingList()
	{
		HttpResponseListener responseListener = new HttpResponseListener()
		{
			@Override
			public void onSuccess( String response )
			{
				if ( TextUtils.isEmpty( response ) )
				{
					postMessage( MSG_RESET_QR, 0 );
				}
				else
				{
					Lg.d( "----getMultiScreenBindingList---response is : " + response );
					try
					{
						JSONObject jb = new JSONObject( response );
						if ( jb == null )
						{
							postMessage( MSG_RESET_QR, 0 );
						}
						else
						{
							JSONArray ja = jb.getJSONArray( "data" );
							// Four bound devices is the limit: for example 3 entries reset and
							// fetch a QR code, while 4 or more show the full notice with the
							// count. A missing data key makes getJSONArray throw, which the catch
							// also treats as a reset.
							if ( ja == null || ja.length() < 4 )
							{
								postMessage( MSG_RESET_QR, 0 );
							}
							else if ( ja.length() >= 4 )
							{
								postMessage( MSG_DEVICE_FULL, ja.length() );
							}
						}
					}
					catch ( Exception e )
					{
						e.printStackTrace();
						postMessage( MSG_RESET_QR, 0 );
					}
				}
			}

			@Override
			public void onError( String info )
			{
				Lg.e( "TAG" , "getMultiScreenBindingList onError , " + ( info == null ? "" : info ) );
				postMessage( MSG_RESET_QR, 0 );
			}
		};
		HttpRequest.getInstance().excute( "getMultiScreenBindingList" , new Object[]{ responseListener } );
	}
	
	private void syncBindingList()
	{		
		// Unlike the other requests, this one is passed no listener.
		HttpRequest.getInstance().excute( "syncMultiScreenBindingList", new Object[]{ BaseUrl.utermUrl } );
	}
	

	/**
	 * Wraps a code and payload in a pooled Message so results from request callbacks are handled
	 * on messageHandler's thread.
	 */
	private void postMessage( int what, Object obj )
	{
		Message message = Message.obtain();
		message.what = what;
		message.obj = obj;
		messageHandler.sendMessage( message );
	}

	/**
	 * Created with no Looper argument while the activity is constructed, so it runs on that
	 * thread's Looper, normally the main thread.
	 */
	private Handler messageHandler = new Handler( new Handler.Callback()
	{
		@Override
		public boolean handleMessage( Message msg )
		{
			// Answers that arrive after onDestroy are dropped, so they touch no view and start no request.
			if ( isDestroyed() )
				return false;
			switch ( msg.what )
			{
			case MSG_BIND_URL_ERROR:
				ToastUtils.show_common_style( MultiScreenBindActivity.this , "绑定地址获取失败!" );
				break;
			case MSG_DEVICE_FULL:
            {
				// The count is only logged; the view shows the fixed full hint, makes the fail
				// image visible and replaces the QR image.
				int deviceNum = (Integer) msg.obj;
				Lg.d( "----已绑定的设备数量:" + deviceNum );
				qrHintView.setText( deviceFullHintText );
				bindFailView.setVisibility( View.VISIBLE );
				qrCodeView.setImageResource( 1007091878 );
			}
				break;
			case MSG_BIND_URL_OK:
				showQrCode( (String) msg.obj );
				break;
			case MSG_RESET_QR:
				qrHintView.setText( bindHintText);
				bindFailView.setVisibility( View.GONE );
				// Each reset starts a new bind URL request, so every list reload ends in a fresh
				// QR code unless the list is full.
				requestBindUrl();
				break;
			}
			return false;
		}
	} );

	@SuppressWarnings("unused")
	public void onEventMainThread(MultiScreenBindEvent event)
	{
		if (event == null)
			Lg.e("BaseActivity", " event is null.");
		else
		{
			// Any non-null event triggers a full reload, repeating the full-or-reset decision
			// above.
			loadBindingList();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The view's image is replaced before the bitmap is recycled, so the view no longer draws
		// a recycled bitmap.
		if ( backgroundView != null )
		{
			backgroundView.setImageResource( 1007091878 );
		}
		if ( backgroundBitmap != null && !backgroundBitmap.isRecycled() )
		{
			backgroundBitmap.recycle();
			backgroundBitmap = null;

		}
		
	}
}
