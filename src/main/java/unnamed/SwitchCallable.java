/*
 * Runs one of several small tasks chosen by taskType, against a receiver whose type depends on
 * that task, so it can be handed to any Callable executor. Task 0 reads a Firebase Remote Config
 * container from a JSON file, task 2 writes the given fetch settings, task 3 wraps a JS reply
 * boundary object, and the rest delegate to a single receiver method. Any throwable from a task
 * escapes call() unchanged, checked or not.
 */
package unnamed;

import dramerex.cj0;
import dramerex.da3;
import dramerex.dp0;
import dramerex.iz2;
import dramerex.ri0;

import androidx.webkit.internal.JavaScriptReplyProxyImpl;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigSharedPrefsClient;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public final class SwitchCallable implements Callable {
    /**
     * Picks the switch branch; any value outside 0 to 10 falls through to ri0.c(), so the receiver
     * must then be an ri0.
     */
    public final int taskType;
    public final Object receiver;
    /** The fetch settings task 2 writes; null for the other tasks. */
    public final FirebaseRemoteConfigSettings settings;

    public SwitchCallable(int taskType, Object receiver) {
        this.taskType = taskType;
        this.receiver = receiver;
        this.settings = null;
    }

    /**
     * Always builds task 2 with the FirebaseRemoteConfig as receiver and the settings it writes.
     */
    public SwitchCallable(FirebaseRemoteConfig firebaseRemoteConfig, FirebaseRemoteConfigSettings firebaseRemoteConfigSettings) {
        this.taskType = 2;
        this.receiver = firebaseRemoteConfig;
        this.settings = firebaseRemoteConfigSettings;
    }

    @Override
    public final Object call() throws IOException {
        try {
            switch (this.taskType) {
                case 0: {
                    ConfigStorageClient configStorageClient = (ConfigStorageClient) this.receiver;
                    // The read holds the storage client's monitor, so it cannot interleave with
                    // other code synchronized on that client.
                    synchronized (configStorageClient) {
                        FileInputStream fileInputStream;
                        FileInputStream openedStream;
                        readFile: {
                            fileInputStream = null;
                            ConfigContainer cfg;
                            try {
                                openedStream = configStorageClient.欞.openFileInput(configStorageClient.孌);
                            }
                            catch (FileNotFoundException exception) {
                                // A missing file is not an error: the task returns null.
                                break readFile;
                            }
                            try {
                                // The buffer is sized from available(), and one read call fills
                                // it, then the bytes are decoded as UTF-8 JSON.
                                int dataLength = openedStream.available();
                                byte[] byte_data = new byte[dataLength];
                                openedStream.read(byte_data, 0, dataLength);
                                String stringifiedJson = new String(byte_data, "UTF-8");
                                cfg = ConfigContainer.欞(new JSONObject(stringifiedJson));
                            }
                            catch (JSONException | FileNotFoundException exception) {
                                // JSON that does not parse also yields null; the stream is kept
                                // here so it is closed below.
                                fileInputStream = openedStream;
                                break readFile;
                            }
                            catch (Throwable throwable) {
                                // Any other failure closes the stream and rethrows.
                                openedStream.close();
                                throw throwable;
                            }
                            openedStream.close();
                            return cfg;
                        }
                        // The stream is non-null only after a parse failure; after a missing file
                        // nothing was opened.
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                        return null;
                    }
                }
                case 1: {
                    return CrashlyticsCore.孌((CrashlyticsCore) this.receiver);
                }
                case 2: {
                    ConfigSharedPrefsClient client = ((FirebaseRemoteConfig) this.receiver).ゲ;
                    // The write happens under the client's 孌 monitor. It sets the fetch timeout and
                    // the minimum fetch interval, in seconds, from the settings, and commit()
                    // writes before returning.
                    synchronized (client.孌) {
                        client.欞.edit().putLong("fetch_timeout_in_seconds", this.settings.getFetchTimeoutInSeconds()).putLong("minimum_fetch_interval_in_seconds", this.settings.getMinimumFetchIntervalInSeconds()).commit();
                    }
                    return null;
                }
                case 3: {
                    JsReplyProxyBoundaryInterface jrpbi = (JsReplyProxyBoundaryInterface) this.receiver;
                    // The boundary interface is wrapped in a new JavaScriptReplyProxyImpl on each
                    // call.
                    return new JavaScriptReplyProxyImpl(jrpbi);
                }
                case 4: {
                    return ((RemoteConfigComponent) this.receiver).欞();
                }
                case 5: {
                    return ((cj0) this.receiver).b();
                }
                case 6: {
                    return ((da3) this.receiver).b();
                }
                case 7: {
                    return ((dp0) this.receiver).c();
                }
                case 8: {
                    return ((iz2) this.receiver).d();
                }
                case 9: {
                    return (dramerex.fi) ((PendingValue) this.receiver).get();
                }
                case 10: {
                    return ((dramerex.re) this.receiver).b();
                }
            }
            return ((ri0) this.receiver).c();
        }
        catch (Throwable e) {
            // The throwable is passed through unchanged, not wrapped.
            throw sneakyThrow(e);
        }
    }

    // rethrows any throwable unchanged, checked or not
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast checks nothing and a checked exception is thrown
        // without being declared; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
