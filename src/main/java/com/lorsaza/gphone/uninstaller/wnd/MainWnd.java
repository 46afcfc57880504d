/*
 * Main window subclass of BaseWnd whose isCloseable override always returns true.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import unnamed.BaseWnd;

public final class MainWnd extends BaseWnd {

	@Override
	public boolean isCloseable() {
		return true;
	}

}
