/*
 * Displays a notice page in a transparent web view with JavaScript and pinch zoom enabled but the
 * on-screen zoom controls hidden. Loading starts once the view is attached: immediately when it
 * already is, otherwise through an attach-state listener. After each page finishes, the optional
 * back button is enabled only when there is history to go back to.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import com.lorsaza.gphone.base.widget.blNoLeakWebView;

import unnamed.AttachStateListener;
import unnamed.BackPressCallback;
import unnamed.CoroutineLauncher;
import unnamed.ImageUtils;
import unnamed.PageLifecycleListener;
import unnamed.SubsNoticeLoader;

public final class SubsNoticeWebView extends blNoLeakWebView implements PageLifecycleListener {
	public OnBackPressedCallback backNavButton;

	public SubsNoticeWebView(Context context) {
		super(context);
		init((byte) 0);
	}

	public SubsNoticeWebView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init((byte) 1);
	}

	// listenerKind selects the attach-state listener variant of each constructor
	private void init(byte listenerKind) {
		setBackgroundColor(0);
		// Failures while reading or changing settings are ignored, so construction still
		// completes.
		try {
			WebSettings settings = getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setBuiltInZoomControls(true);
			settings.setDisplayZoomControls(false);
		} catch (Exception ignored) {
		}
		trackedObjects.add(this);
		// Without a window the load is deferred to the attach listener.
		if (isAttachedToWindow()) {
			loadTips();
		} else {
			addOnAttachStateChangeListener(new AttachStateListener(this, this, listenerKind));
		}
	}

	@Override
	public final void onPageStarted() {

	}

	private void loadTips() {
		CoroutineLauncher.launch(ImageUtils.getViewScope(this), null, 0, new SubsNoticeLoader(this, null, (byte) 27), 3);
	}

	@Override
	public final void onUpdateVisitedHistory(WebView webView) {
	}

	@Override
	public final void onPageFinished(WebView webView) {
		// backNavButton is assigned from outside and may be null.
		if (backNavButton != null) {
			backNavButton.setEnabled(canGoBack());
		}
	}
}
