/*
 * Static helpers for Android log tags and HTTP responses. Each log helper builds its tag with
 * buildTag, prefixing the given name, and checks Log.isLoggable at its level; isEndToEndHeader and
 * stripResponseBody work on HTTP header names and OkHttp responses.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

import okhttp3.Response;

public abstract class TagLogUtils {
  public static void checkErrorLoggable(String logTag) {
    logTag = buildTag(logTag);
    Log.isLoggable(logTag, Log.ERROR);
  }

  public static void logWarn(final String logTag, final String format, final Object arg) {
    if (Log.isLoggable(buildTag(logTag), Log.WARN)) {
      String.format(format, arg);
    }
  }

  /**
   * Example before API 26: a 20-character name gives 29 characters after the nine-character
   * prefix, cut to its first 23; from API 26 the full string is kept.
   */
  public static String buildTag(final String logTag) {
    String string;
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      // Log tags are limited to 23 characters before API 26.
      if ((string = "TRuntime.".concat(logTag)).length() > 23) {
        string = string.substring(0, 23);
      }
    } else {
      string = "TRuntime.".concat(logTag);
    }
    return string;
  }

  public static void logDebug(final String logTag, final String format, final Object arg) {
    if (Log.isLoggable(buildTag(logTag), Log.DEBUG)) {
      String.format(format, arg);
    }
  }

  public static boolean isEndToEndHeader(final String s) {
    // Returns false for the listed hop-by-hop header names, compared ignoring case, and true for
    // anything else, e.g. keep-alive gives false and Content-Type true.
    return !"Connection".equalsIgnoreCase(s) && !"Keep-Alive".equalsIgnoreCase(s) && !"Proxy-Authenticate".equalsIgnoreCase(s) && !"Proxy-Authorization".equalsIgnoreCase(s) && !"".equalsIgnoreCase(s) && !"Trailers".equalsIgnoreCase(s) && !"Transfer-Encoding".equalsIgnoreCase(s) && !"Upgrade".equalsIgnoreCase(s);
  }

  /** OkHttp's cache stripBody: the response without its body (null stays null). */
  public static Response stripResponseBody(final Response original) {
    Response response;
    if ((response = original) != null) {
      // A response without a body is returned as is rather than rebuilt.
      if (response.body() != null) {
        response = response.newBuilder().body(null).build();
      }
    }
    return response;
  }
}
