/*
 * Carries one bound phone's record as plain fields with accessors; every field starts at null or 0
 * until a setter or a mapper fills it, and nothing here checks the values.
 */
package cn.braletor.ott.bean;

/**
 * A phone bound to this TV, as the binding list gives it; ctime is in seconds.
 */
public class MultiScreenMsgBean
{
	private String termname;
	private String nickname;
	private String portraitUrl;
	/**
	 * Seconds, while TimeUtils.formatTime2 takes milliseconds, so a ctime of 1500 must be passed
	 * as 1500000.
	 */
	private long ctime;
	private long tid;
	private long appid;
	/**
	 * uid, chid and openid have setters but no getters here, so only reflection can read them
	 * back.
	 */
	private long uid;
	private long chid;
	private String openid;

	public String getTermname()
	{
		return termname;
	}

	public void setTermname( String termname )
	{
		this.termname = termname;
	}

	public String getNickname()
	{
		return nickname;
	}

	public void setNickname( String nickname )
	{
		this.nickname = nickname;
	}

	public String getPortraitUrl()
	{
		return portraitUrl;
	}

	public void setPortraitUrl( String portraitUrl )
	{
		this.portraitUrl = portraitUrl;
	}

	public long getCtime()
	{
		return ctime;
	}

	public void setCtime( long ctime )
	{
		this.ctime = ctime;
	}

	public long getTid()
	{
		return tid;
	}

	public void setTid( long tid )
	{
		this.tid = tid;
	}

	public long getAppid()
	{
		return appid;
	}

	public void setAppid( long appid )
	{
		this.appid = appid;
	}

	public void setUid( long uid )
	{
		this.uid = uid;
	}

	public void setChid( long chid )
	{
		this.chid = chid;
	}

	public void setOpenid( String openid )
	{
		this.openid = openid;
	}
}
