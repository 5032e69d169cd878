/*
 * Application that, on creation, gathers host identifiers from the cache, falling back to fixed
 * defaults, and hands them to the native layer. initJni fills the BaseApplication fields, builds a
 * JNIConfig2 from them plus device data, serializes it to JSON and passes it to InitJNI, keeping
 * the returned handle in handleId.
 */
package cn.braletor.ott.app.multiscreen;

import android.text.TextUtils;
import android.util.Log;

import cn.braletor.ott.jni.JNIConfig2;
import cn.braletor.ott.jni.JNIInterface;
import cn.braletor.ott.lib.Constant;
import cn.braletor.ott.lib.base.BaseApplication;
import cn.braletor.ott.lib.utils.ApolloUtils;
import cn.braletor.ott.lib.utils.DeviceUtils;
import cn.braletor.ott.lib.utils.Lg;

import com.alibaba.fastjson.JSON;

import net.wequick.small.Small;

public class MultiApplication extends BaseApplication
{
	private static final String TAG = "MultiApplication";

    @Override
    public void onCreate()
    {
        super.onCreate();
        initJni();
    }
    
    /** 初始化jni */
    private void initJni() {

		msBindUrl = "http://multiscreen.example/Control/tvbind";

		String host_channelId = getCache().getAsString("host_channelId");
		// Each numeric id follows the same pattern: a non-empty cached string is parsed with
		// Long.valueOf, which throws NumberFormatException for non-numeric text, and an empty or
		// missing one gives the default, here 10000.
		if (!TextUtils.isEmpty(host_channelId)) {
			channelId = Long.valueOf(host_channelId);
			Lg.d(TAG, " host_channelId : " + host_channelId);
		} else {
			channelId = 10000L;
		}
		String host_projId = getCache().getAsString("host_projId");
		if (!TextUtils.isEmpty(host_projId)) {
			projId = Long.valueOf(host_projId);
			Lg.d(TAG, " host_projId : " + host_projId);
		} else {
			projId = 100L;
		}
		String host_appId = getCache().getAsString("host_appId");
		if (!TextUtils.isEmpty(host_appId)) {
			appId = Long.valueOf(host_appId);
			Lg.d(TAG, " host_appId : " + host_appId);
		} else {
			appId = 1000L;
		}
		String host_versionName = getCache().getAsString("host_versionName");
		if (TextUtils.isEmpty(host_versionName)) {
			host_versionName = "5.2.2.2";
		}
		// The version name is stored and also used as the config version code below, with a
		// default when the cache has none.
		versionName = host_versionName;
		Lg.d(TAG, " host_versionName : " + host_versionName);

		JNIConfig2 jniConfig = new JNIConfig2();
		jniConfig.setVercode(host_versionName);
		jniConfig.setCachepath(Constant.JNICACHEPATH);
		jniConfig.setSldbpath(Constant.DATABASEPATH);
		jniConfig.setAvailsize(ApolloUtils.getSDFreeSize());
		final String devId = DeviceUtils.getDeviceId(Small.getContext());
		Lg.d(TAG, "deviceId : " + devId);
		jniConfig.setDevId(devId);
		jniConfig.setChnId(String.valueOf(channelId));
		jniConfig.setMac(DeviceUtils.getLanMac());
		jniConfig.setMac2(DeviceUtils.getWlanMac(Small.getContext()));
		jniConfig.setAppId(String.valueOf(appId));
		jniConfig.setProjId(String.valueOf(projId));
		// Class given in slash-separated JNI form, paired with the method name on the next line.
		jniConfig.setCallback_class_path("cn/braletor/ott/jni/JNIInterface");
		jniConfig.setChatmsg_method_name("messageCallback");

		String JNIConfigStr = JSON.toJSONString(jniConfig);
		Log.d(TAG, "JNIConfig = " + JNIConfigStr);
		long time1 = System.currentTimeMillis();
		// The length passed is the byte count of the JSON in the platform default charset, which
		// equals the character count only for ASCII text; the time around this call is logged.
		handleId = JNIInterface.getInstance().InitJNI(0L,
				JNIConfigStr, JNIConfigStr.getBytes().length);
		long time2 = System.currentTimeMillis();
		System.out.println("--------initJNI takes : " + (time2 - time1));
		Log.d(TAG, "jni handleId = " + handleId);
	}

}
