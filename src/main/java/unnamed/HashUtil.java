/*
 * Creates one shared MD5 MessageDigest when the class loads. If the platform has no MD5 the field
 * stays null, so callers must check it before use.
 */
package unnamed;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class HashUtil {
    public static final String TAG = HashUtil.class.getSimpleName();
    public static final MessageDigest md5Digest;

    static {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Log.isLoggable(TAG, Log.DEBUG);
            digest = null;
        }
        md5Digest = digest;
    }
}
