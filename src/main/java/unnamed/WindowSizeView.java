/*
 * A view that relays configuration changes. After the normal View handling, each change calls the
 * window's size-class listener hook, so the listener sees the new configuration.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.View;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

public final class WindowSizeView extends View {
	public final blBaseGgFrgWnd window;
	public WindowSizeView(blBaseGgFrgWnd window) {
		super(window);
		this.window = window;
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		blBaseGgFrgWnd._SetupWindowSizeClassChangedListener$_CallWindowSizeClassChangedListener(this.window);
	}
}
