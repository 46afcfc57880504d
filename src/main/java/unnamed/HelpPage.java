/*
 * The content of AboutWnd: a full-size web view (blNoLeakWebView) that loads the help, FAQ,
 * licence or what's-new page the window picked. When the page leaves the composition the view is
 * stopped, detached and destroyed (LambdaDispatcher kind 0). kind 0 is the only page kind built.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import com.lorsaza.gphone.base.widget.blNoLeakWebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HelpPage implements Function2<Composer, Integer, Unit> {
    public final Context context;
    public final String url;
    public final byte kind;

    public HelpPage(Context context, String url, byte kind) {
        this.context = context;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Function1<Context, blNoLeakWebView> factory = ctx -> {
            blNoLeakWebView webView = new blNoLeakWebView(ctx);
            webView.loadUrl(url);
            return webView;
        };
        // defaults (mask 4 | 16): no onReset, no update
        AndroidView_androidKt.AndroidView(factory, SizeKt.fillMaxSize(Modifier.Companion, 1f), null,
                new LambdaDispatcher((byte) 0), null, composer, 0, 4 | 16);
        return Unit.INSTANCE;
    }
}
