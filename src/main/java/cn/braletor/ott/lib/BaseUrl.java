/*
 * Compile-time constants. HttpRequest appends paths such as /multiscreen/list directly, so neither
 * value may end with a slash.
 */
package cn.braletor.ott.lib;

/**
 * Base addresses of the multiscreen backend.
 */
public class BaseUrl
{
	public static final String utermUrl = "http://multiscreen.example/uterm";

	public static final String entryUrl = "http://multiscreen.example/entry";
}
