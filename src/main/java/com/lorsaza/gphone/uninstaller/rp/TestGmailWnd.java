/*
 * Shows a web view and two buttons, and gives each button its own GmailTestClickListener built
 * from this activity, told apart only by the byte 0 or 1. The web view's default text encoding is
 * set to UTF-8, and the view is kept in the public webView field before either listener is
 * created.
 */
package com.lorsaza.gphone.uninstaller.rp;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import com.lorsaza.gphone.uninstaller.R;

import unnamed.GmailTestClickListener;
import unnamed.HostActivity;

public final class TestGmailWnd extends HostActivity {

public static final int DEFAULT_VALUE = 0;
	
	public WebView webView;
	
	public final String getScreenName() {
		return null;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131494416);
		ShowTransparentNavigationBar(requireView(R.id.linearLayoutRoot), requireView(R.id.linearLayoutRoot));
		
		this.webView = (WebView) requireView(R.id.webView);
		this.webView.getSettings().setDefaultTextEncodingName("UTF-8");
		
		((Button)requireView(R.id.button1)).setOnClickListener(
				new GmailTestClickListener(this, (byte) 0));
		((Button)requireView(R.id.button2)).setOnClickListener(
				new GmailTestClickListener(this, (byte) 1));
	}

}
