/*
 * Absolute paths that end with a slash, so a file name can be appended directly; they are fixed
 * rather than taken from a Context.
 */
package cn.braletor.ott.lib;

/**
 * Paths handed to the native core in its JNI config.
 */
public class Constant
{
	public static final String JNICACHEPATH = "/data/data/cn.braletor.ott.app.multiscreen/cache/jni/";

	public static final String DATABASEPATH = "/data/data/cn.braletor.ott.app.multiscreen/databases/";
}
