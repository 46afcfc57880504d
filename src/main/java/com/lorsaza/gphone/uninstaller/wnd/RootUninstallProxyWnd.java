/*
 * Uninstalls one package with root by running "pm uninstall" on the package named in
 * EXTRA_PACKAGE. onCreate validates the name, then hands it to ShellCommand with a weak reference
 * back to this activity. The caller receives RESULT_OK, or 11 when request 100 does not end OK, or
 * 12 when the name is missing or malformed.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;

import java.lang.ref.WeakReference;

import unnamed.RootUninstallTask;
import unnamed.HostActivity;
import unnamed.AdManager;

/**
 * A wnd that uninstalls the package given in the intent with root.
 * */
public final class RootUninstallProxyWnd extends HostActivity {

    public static final String EXTRA_PACKAGE = RootUninstallProxyWnd.class.getName() + ".pkg";
    public TextView statusText;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 is handled: RESULT_OK passes through and any other code becomes 11,
        // then the window finishes; other requests leave it open.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            } else {
                setResult(11);
            }
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wnd_blank);

        final View rootView = requireView(R.id.root_container);
        ShowTransparentNavigationBar(rootView, rootView);

        statusText = (TextView) findViewById(R.id.backup_data);

        final Intent intent = getIntent();
        final String pkg = (intent == null) ? null : intent.getStringExtra(EXTRA_PACKAGE);
        // A null intent, a missing extra or a malformed name gives result 12 and runs no command.
        if (pkg == null || !isPackageName(pkg)) {
            setResult(12);
            finish();
            return;
        }

        final RootUninstallTask shellCommand = new RootUninstallTask();
        // A weak reference keeps the running command from holding the activity in memory after it
        // finishes.
        shellCommand.activityRef = new WeakReference<>(this);
        shellCommand.packageName = pkg;
        shellCommand.execute(new String[] { "pm uninstall " + pkg });
    }

    private static boolean isPackageName(final String pkg) {
        // Dot-separated segments of letters, digits and underscores only: "com.example_app"
        // matches, "com..app" or "a b;c" do not, so spaces and other shell characters never enter
        // the command.
        return pkg.matches("[A-Za-z0-9_]+(\\.[A-Za-z0-9_]+)*");
    }

    public final String getScreenRoute() {
        return null;
    }

    @Override
    public final AdManager CreateAdManager() {
        return null;
    }
}
