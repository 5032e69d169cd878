/*
 * Plain mutable holder for the native core's start-up settings, with one getter and one setter per
 * field and no validation, so an unset string stays null and availsize stays 0.
 */
package cn.braletor.ott.jni;

/**
 * Start-up config of the native core, handed to JNIInterface.InitJNI as JSON.
 */
public class JNIConfig2
{
	private String vercode;
	private String cachepath;
	private String sldbpath;
	/**
	 * This is the only numeric field. All ids are kept as strings, even where BaseApplication
	 * holds them as longs, so callers convert them before setting.
	 */
	private long availsize;
	private String devId;
	private String chnId;
	private String mac;
	private String mac2;
	private String appId;
	private String projId;
	/**
	 * The two underscore-named fields have accessors that keep the underscores, so any mapping
	 * that derives names from the getters or the fields uses these spellings unchanged.
	 */
	private String callback_class_path;
	private String chatmsg_method_name;

	public String getVercode()
	{
		return vercode;
	}

	public void setVercode( String vercode )
	{
		this.vercode = vercode;
	}

	public String getCachepath()
	{
		return cachepath;
	}

	public void setCachepath( String cachepath )
	{
		this.cachepath = cachepath;
	}

	public String getSldbpath()
	{
		return sldbpath;
	}

	public void setSldbpath( String sldbpath )
	{
		this.sldbpath = sldbpath;
	}

	public long getAvailsize()
	{
		return availsize;
	}

	public void setAvailsize( long availsize )
	{
		this.availsize = availsize;
	}

	public String getDevId()
	{
		return devId;
	}

	public void setDevId( String devId )
	{
		this.devId = devId;
	}

	public String getChnId()
	{
		return chnId;
	}

	public void setChnId( String chnId )
	{
		this.chnId = chnId;
	}

	public String getMac()
	{
		return mac;
	}

	public void setMac( String mac )
	{
		this.mac = mac;
	}

	public String getMac2()
	{
		return mac2;
	}

	public void setMac2( String mac2 )
	{
		this.mac2 = mac2;
	}

	public String getAppId()
	{
		return appId;
	}

	public void setAppId( String appId )
	{
		this.appId = appId;
	}

	public String getProjId()
	{
		return projId;
	}

	public void setProjId( String projId )
	{
		this.projId = projId;
	}

	public String getCallback_class_path()
	{
		return callback_class_path;
	}

	public void setCallback_class_path( String callback_class_path )
	{
		this.callback_class_path = callback_class_path;
	}

	public String getChatmsg_method_name()
	{
		return chatmsg_method_name;
	}

	public void setChatmsg_method_name( String chatmsg_method_name )
	{
		this.chatmsg_method_name = chatmsg_method_name;
	}
}
