/*
 * Coroutine that fills the subscription notice web view of LicWnd once the view is attached
 * (SubsNoticeWebView.loadTips, AttachStateListener kinds 0-3). It runs in the view's scope on the
 * main thread and loads the online help's free/pro page, the page AboutWnd shows for code 3.
 * Kind 27 is the only kind built; the two-argument constructor is the one of the wnd package's
 * AttachStateListener twin.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.wnd.SubsNoticeWebView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SubsNoticeLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /** Page of the help site that describes the free and paid editions. */
    public static final String NOTICE_PAGE = "free_pro.htm";

    public final SubsNoticeWebView webView;
    public final byte kind;

    public SubsNoticeLoader(SubsNoticeWebView webView, Continuation continuation, byte kind) {
        super(2, continuation);
        this.webView = webView;
        this.kind = kind;
    }

    public SubsNoticeLoader(SubsNoticeWebView webView, Continuation continuation) {
        this(webView, continuation, (byte) 27);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new SubsNoticeLoader(this.webView, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SubsNoticeLoader) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SubsNoticeWebView view = this.webView;
        view.loadUrl(ScaleInterpolator.getHelpBaseUrl(view.getContext()).concat(NOTICE_PAGE));
        return Unit.INSTANCE;
    }
}
