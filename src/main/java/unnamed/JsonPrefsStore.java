/*
 * Reads typed values from a JSONObject cache, and writes JSON text to a located file through the
 * static writeToFile. The constructor wraps the file name in a FileLocator and schedules a
 * WorkTask holding this store. The cache therefore starts null, and each value getter calls
 * awaitLoaded first, which may block until the cache is set. loadLock guards only the wait for the
 * cache, while dataLock guards each read of it.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Collection;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import java.util.LinkedHashSet;

// Preferences store backed by a JSON file.
public final class JsonPrefsStore {
    public final FileLocator file;
    public final Object loadLock;
    /**
     * Null until assigned. awaitLoaded treats any non-null value as ready.
     */
    public JSONObject cache;
    public final Object dataLock;

    public JsonPrefsStore(Context ctx, String file) {
        super();

        this.file = new FileLocator(ctx, file);
        this.loadLock = new Object();
        this.dataLock = new Object();
        // Scheduling comes last, so the locator and both locks exist before the task receives this
        // store.
        NavigationCallback.scheduleTask(new WorkTask(this, ((byte)2)));
    }

    /**
     * Returns false for null text, or if opening or writing fails; in that case it closes whatever
     * it had opened. Otherwise it returns whether the flush succeeded, and ignores failures of
     * force or close. Opening with FileOutputStream truncates any earlier contents.
     */
    public static boolean writeToFile(FileLocator locator, String text) {
        if(text == null) {
            return false;
        }

        File file0 = FileLocator.resolveFile(((File)locator.baseFile));
        FileOutputStream out = null;
        OutputStreamWriter outWrite = null;
        try {
            out = new FileOutputStream(file0);
            outWrite = new OutputStreamWriter(out, "UTF-8");
            int length = text.length();
            // Text is copied through a fixed 2048-char buffer. For example, 5000 chars are written
            // as the ranges 0-2048, 2048-4096 and 4096-5000, the last being 904 chars.
            char[] buf = new char[2048];
            int end;
            for(int i = 0; i < length; i = end) {
                end = i + 2048;
                if(end > length) {
                    end = length;
                }

                text.getChars(i, end, buf, 0);
                outWrite.write(buf, 0, end - i);
            }
        }
        catch(Throwable _e) {
            if(outWrite != null) {
                try {
                    outWrite.close();
                }
                catch(Throwable _e1) {
                }
            }

            if(out != null) {
                try {
                    out.close();
                }
                catch(Throwable _e1) {
                }
            }

            return false;
        }

        boolean flushed = true;
        try {
            outWrite.flush();
        }
        catch(Throwable _e2) {
            flushed = false;
        }

        try {
            // FileChannel.force(true) asks for the file's content and metadata to reach the
            // storage device before the streams are closed.
            out.getChannel().force(true);
        }
        catch(Throwable _e3) {
        }

        try {
            outWrite.close();
        }
        catch(Throwable _e4) {
        }

        try {
            out.close();
        }
        catch(Throwable _e5) {
        }

        return flushed;
    }


    public final String getFilePath() {
        return FileLocator.resolveFile((File) this.file.baseFile).getAbsolutePath();
    }

    public final boolean getBoolean(String key, boolean defValue) {
        this.awaitLoaded();
        synchronized(this.dataLock) {
            return this.cache.optBoolean(key, defValue);
        }
    }

    /**
     * Returns null for an absent key, which tells it apart from a stored empty string. optString
     * converts a non-string value to its text.
     */
    public final String getString(String key) {
        this.awaitLoaded();
        synchronized(this.dataLock) {
            if(!this.cache.has(key)) {
                return null;
            }

            return this.cache.optString(key);
        }
    }

    /**
     * The default value comes before the key here, unlike in getBoolean.
     */
    public final int getInt(int defValue, String key) {
        this.awaitLoaded();
        synchronized(this.dataLock) {
            return this.cache.optInt(key, defValue);
        }
    }

    /**
     * Appends to out and never clears it. An absent or non-array key leaves out unchanged, and
     * optString turns non-string elements into text.
     */
    public final void getStringListInto(String key, Collection out) {
        this.awaitLoaded();
        synchronized(this.dataLock) {
            JSONArray arr = this.cache.optJSONArray(key);
            if(arr == null) {
                return;
            }

            int i = 0;
            while(i < arr.length()) {
                out.add(arr.optString(i));
                ++i;
            }

            return;
        }
    }

    /**
     * As in getInt, the default value comes before the key.
     */
    public final long getLong(long defValue, String key) {
        this.awaitLoaded();
        synchronized(this.dataLock) {
            return this.cache.optLong(key, defValue);
        }
    }

    // Blocks until the background load has filled the cache.
    public final void awaitLoaded() {
        // Fast path: once the cache is set, readers never take loadLock.
        if(this.cache != null) {
            return;
        }

        synchronized(this.loadLock) {
            while(this.cache == null) {
                try {
                    // The timed wait makes the loop recheck cache every 100 ms even if nothing
                    // notifies loadLock. Interrupts are swallowed, so the loop keeps waiting.
                    this.loadLock.wait(100);
                }
                catch(InterruptedException _e) {
                }
            }
        }
    }

    public final boolean contains(String key) {
        this.awaitLoaded();
        synchronized(this.dataLock) {
            return this.cache.has(key);
        }
    }

    /**
     * The set keeps the order in which the JSONObject's keys() iterator yields the keys.
     */
    public final LinkedHashSet getKeys() {
        LinkedHashSet keys = null;
        this.awaitLoaded();
        synchronized(this.dataLock) {
            this.awaitLoaded();
            synchronized(this.dataLock) {
                keys = new LinkedHashSet(this.cache.length());
                Iterator keysetItr = this.cache.keys();
                while(keysetItr.hasNext()) {
                    keys.add(((String)keysetItr.next()));
                }
            }
        }

        return keys;
    }
}
