/*
 * Static helpers that read UTF-8 text from a raw Android resource or a file into a StringBuilder,
 * append comma-separated "?" placeholders, and rescale a double between two duration units. Both
 * readers follow one pattern: they append 2048-char chunks until end of stream and ignore every
 * failure to close. They differ in what a failure yields, an empty builder in one case and null in
 * the other.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import kotlin.time.DurationUnit;

public abstract class IoUtils {

    /**
     * Appends i question marks joined by commas, so 3 gives "?,?,?"; zero or a negative count
     * appends nothing and leaves sb unchanged.
     */
    public static final void appendPlaceholders(int i, StringBuilder sb) {
        if (i <= 0) {
            return;
        }
        ArrayList list = new ArrayList(i);
        for (int i2 = 0; i2 < i; i2++) {
            list.add("?");
        }
        sb.append(CollectionUtils.join(list, ",", null, null, 0, null, 62));
    }

    // Returns an empty builder when the resource can't be read.
    public static StringBuilder readRawResource(Context context, int i) {
        StringBuilder sb = new StringBuilder(1024);
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = context.getResources().openRawResource(i);
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 4096);
            char[] cArr = new char[2048];
            while (true) {
                // read returns -1 at end of stream; a zero-length read is skipped rather than
                // appended.
                int read = reader.read(cArr);
                if (read < 0) {
                    break;
                }
                if (read > 0) {
                    sb.append(cArr, 0, read);
                }
            }
        } catch (Throwable th) {
            // Any failure, including one partway through, truncates the builder so that no partial
            // text reaches the caller.
            sb.setLength(0);
        } finally {
            // The reader and the stream are closed separately, each in its own try, so a failing
            // close neither replaces the result nor skips the other close.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable th) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable th2) {
                }
            }
        }
        return sb;
    }

    /**
     * Converts d from the first unit to the second. The forward factor is one first unit expressed
     * in the second; if it is positive, d is multiplied by it, otherwise d is divided by the
     * reverse factor. For example, a forward factor of 1000 turns 2.5 into 2500.0, while a forward
     * factor of 0 with a reverse factor of 1000 turns 2500.0 into 2.5.
     */
    public static final double convertDuration(double d, DurationUnit durationUnit, DurationUnit durationUnit2) {
        java.util.concurrent.TimeUnit from = kotlin.time.DurationUnitKt.toTimeUnit(durationUnit);
        java.util.concurrent.TimeUnit to = kotlin.time.DurationUnitKt.toTimeUnit(durationUnit2);
        long convert = to.convert(1L, from);
        return convert > 0 ? d * convert : d / from.convert(1L, to);
    }

    // Returns null when the file is missing or can't be read.
    public static StringBuilder readFileText(File file) {
        // A missing file returns null without opening anything.
        if (file.exists()) {
            FileInputStream fileInputStream = null;
            InputStreamReader inputStreamReader = null;
            try {
                fileInputStream = new FileInputStream(file);
                inputStreamReader = new InputStreamReader(fileInputStream, "UTF-8");
                StringBuilder sb = new StringBuilder(1024);
                char[] cArr = new char[2048];
                while (true) {
                    int read = inputStreamReader.read(cArr);
                    if (read < 0) {
                        break;
                    }
                    if (read > 0) {
                        sb.append(cArr, 0, read);
                    }
                }
                try {
                    inputStreamReader.close();
                } catch (Throwable th) {
                }
                try {
                    fileInputStream.close();
                } catch (Throwable th2) {
                }
                return sb;
            } catch (Throwable th3) {
                if (inputStreamReader != null) {
                    try {
                        inputStreamReader.close();
                    } catch (Throwable th4) {
                    }
                }
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Throwable th5) {
                    }
                }
            }
        }
        return null;
    }
}
