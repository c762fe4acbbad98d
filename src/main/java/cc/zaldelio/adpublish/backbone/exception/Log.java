/*
 * Static logging facade with the short names d, i, w and e, forwarding to log4j loggers keyed by
 * tag; the first call to any of them configures log4j through Log4jConfig.
 */
package cc.zaldelio.adpublish.backbone.exception;

import android.text.TextUtils;

import org.apache.log4j.Logger;

public class Log {
	
	public static final boolean SWITCH_LOG = true;
	
	private static boolean isConfigured = false;

	
	public static void d(String tag, String msg) {
		// With the ERROR root level set in Log4jConfig, debug messages like this one are
		// discarded.
		getLogger(tag).debug(msg);
	}
	
	
	public static void d(String tag, String msg, Throwable t) {
		getLogger(tag).debug(msg, t);
	}

	
	public static void i(String tag, String msg) {
		getLogger(tag).info(msg);
	}

	
	public static void i(String tag, String msg, Throwable t) {
		getLogger(tag).info(msg, t);
	}

	
	public static void w(String tag, String msg) {
		getLogger(tag).warn(msg);
	}

	
	public static void w(String tag, String msg, Throwable t) {
		getLogger(tag).warn(msg, t);
	}

	
	public static void e(String tag, String msg) {
		getLogger(tag).error(msg);
	}

	
	public static void e(String tag, String msg, Throwable t) {
		getLogger(tag).error(msg, t);
	}
	

	private static Logger getLogger(String tag) {
		// log4j is configured lazily on first use
		if (!isConfigured) {
			Log4jConfig.config();
			isConfigured = true;
		}
		// A null or empty tag falls back to the root logger instead of a named one.
		if (TextUtils.isEmpty(tag)) {
			return Logger.getRootLogger();
		} else {
			return Logger.getLogger(tag);
		}
	}

}
