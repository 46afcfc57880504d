/*
 * TypedHolder2 subclass that never reports itself ready and creates an ImportLogWnd.PageInfo as
 * its log page.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import unnamed.LogPage;
import unnamed.TypedHolder2;

public final class ImportLogPagerAdapter extends TypedHolder2 {

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public LogPage createLogWindow() {
		return new ImportLogWnd.PageInfo();
	}

	public ImportLogPagerAdapter(Object owner, byte type) {
		super(owner, type);
	}
}
