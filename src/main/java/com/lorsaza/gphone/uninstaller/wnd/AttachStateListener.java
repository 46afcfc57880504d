/*
 * Waits until the anchor view is attached to a window, then launches a coroutine that loads
 * content into the web view, and unregisters itself so the load starts only once.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.view.View;

import unnamed.CoroutineLauncher;
import unnamed.SubsNoticeLoader;
import unnamed.ViewScopes;

public final class AttachStateListener implements View.OnAttachStateChangeListener
{
	public final View anchor;
	public final SubsNoticeWebView webView;

	public AttachStateListener(View anchor, SubsNoticeWebView webView)
	{
		this.anchor = anchor;
		this.webView = webView;
	}

	@Override
	public void onViewAttachedToWindow(View v)
	{
		// Unregistering first stops a later re-attach from launching a second load.
		anchor.removeOnAttachStateChangeListener(this);
		SubsNoticeWebView view = webView;
		// Runs in the web view's own scope rather than the anchor's.
		CoroutineLauncher.launch(ViewScopes.getViewScope(view), null, new SubsNoticeLoader(view, null), 3);
	}

	@Override
	public void onViewDetachedFromWindow(View v)
	{

	}
}
