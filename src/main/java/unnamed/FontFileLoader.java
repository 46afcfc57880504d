/*
 * Holds the inputs for building a LazyViewModel and rebuilds it only when needed. The six-argument
 * constructor stores the layout inputs in generic Object fields. updateSession then passes the
 * current assetPath and a ColorScheme2 to buildFontFamily, which returns the held LazyViewModel or
 * a new one whose style is resolved for that scheme. The other constructor instead stores an
 * executor, a callback and a cache folder, and picks a byte array by SDK level; dispatchEvent runs
 * a CallbackRunnable on that executor.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.Executor;

import androidx.compose.ui.unit.LayoutDirection;

public final class FontFileLoader {

    /**
     * The fields are typed Object because the two constructors store different kinds of values in
     * them. buildFontFamily casts them to the six-argument constructor's types, so it needs an
     * instance built that way.
     */
    public Object assetPath;
    public final Object executor;
    public final Object callback;

    // Last value passed to updateSession; a new layout is only built when it changes
    // or the current one reports itself stale.
    public Serializable lastRequest;
    public boolean useFallback;

    public final Object fontBytes;
    public Object session;
    public final Object cacheFile;
    /** The text delegate's text as the copied selection code reads it (DispatchingLambda kind 9). */
    public TextContent value;

    public FontFileLoader(AssetManager assetManager, Executor executor,
                          ResultCallback6 callback, String path, File cacheFolder) {
        useFallback = false;
        this.executor = executor;
        this.callback = callback;
        this.assetPath = path;
        this.cacheFile = cacheFolder;

        byte[] bArr = null;
        int i = Build.VERSION.SDK_INT;
        // S and above use one array. N and N_MR1, O, O_MR1, and P through R each use their own.
        // Below N, fontBytes stays null.
        if (i >= Build.VERSION_CODES.S) {
            bArr = ObjectUtils.EMPTY_BYTES_1;
        } else {
            switch (i) {
                case Build.VERSION_CODES.N:
                case Build.VERSION_CODES.N_MR1:
                    bArr = ObjectUtils.EMPTY_BYTES_5;
                    break;
                case Build.VERSION_CODES.O:
                    bArr = ObjectUtils.EMPTY_BYTES_4;
                    break;
                case Build.VERSION_CODES.O_MR1:
                    bArr = ObjectUtils.EMPTY_BYTES_3;
                    break;
                case Build.VERSION_CODES.P:
                case Build.VERSION_CODES.Q:
                case Build.VERSION_CODES.R:
                    bArr = ObjectUtils.EMPTY_BYTES_2;
                    break;
            }
        }
        this.fontBytes = bArr;
    }

    public FontFileLoader(androidx.compose.ui.text.AnnotatedString generalError, androidx.compose.ui.unit.Density env,
                          androidx.compose.ui.text.font.FontFamily.Resolver engineVersionsOf, androidx.compose.ui.text.TextStyle decoded,
                          List fonts, boolean divLabelBase) {
        this.executor = generalError;
        this.callback = decoded;
        this.useFallback = divLabelBase;
        this.fontBytes = env;
        this.session = engineVersionsOf;
        this.cacheFile = fonts;
        this.value = new TextContent(generalError.getText());
    }

    /**
     * Runs asynchronously and needs an instance from the first constructor, whose executor field
     * holds an Executor.
     */
    public void dispatchEvent(int i, Serializable context) {
        ((Executor) executor).execute(new CallbackRunnable(this, i, context));
    }

    /**
     * A FileNotFoundException from opening the asset's descriptor yields null. Any other
     * IOException reaches the caller.
     */
    public FileInputStream openInputStream(AssetManager assetManager, String path) throws IOException {
        try {
            return assetManager.openFd(path).createInputStream();
        }
        catch (FileNotFoundException e) {
            final String message = e.getMessage();
            if (message != null) {
                message.contains("compressed");
            }

            return null;
        }
    }

    public void updateSession(final LayoutDirection colorScheme2) {
        // The result is stored back in assetPath. A later call with the same scheme object and a
        // fresh, non-stale model returns that same instance.
        this.assetPath = buildFontFamily(this.assetPath, colorScheme2);
    }

    private androidx.compose.ui.text.MultiParagraphIntrinsics buildFontFamily(Object assetPath, LayoutDirection colorScheme2) {
        androidx.compose.ui.text.MultiParagraphIntrinsics result = (androidx.compose.ui.text.MultiParagraphIntrinsics) assetPath;
        // The scheme is compared by reference, so an equal but distinct ColorScheme2 still causes
        // a rebuild.
        if (result == null || colorScheme2 != (LayoutDirection) this.lastRequest || result.getHasStaleResolvedFonts()) {
            this.lastRequest = colorScheme2;
            final androidx.compose.ui.text.AnnotatedString generalError = (androidx.compose.ui.text.AnnotatedString) this.executor;
            // Only the text style is resolved against the scheme; the other inputs are reused as
            // stored.
            final androidx.compose.ui.text.TextStyle resolved = FontResolver.resolve((androidx.compose.ui.text.TextStyle) this.callback, colorScheme2);
            final androidx.compose.ui.unit.Density env = (androidx.compose.ui.unit.Density) this.fontBytes;
            final androidx.compose.ui.text.font.FontFamily.Resolver engineVersionsOf = (androidx.compose.ui.text.font.FontFamily.Resolver) this.session;
            final List fonts = (List) this.cacheFile;
            final boolean divLabelBase = this.useFallback;
            result = new androidx.compose.ui.text.MultiParagraphIntrinsics(generalError, resolved, fonts, env, engineVersionsOf);
        }
        return result;
    }
}
