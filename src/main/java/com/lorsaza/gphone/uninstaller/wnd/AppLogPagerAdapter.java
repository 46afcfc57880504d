package com.lorsaza.gphone.uninstaller.wnd;

import java.util.Random;

import unnamed.BarDataSource;
import unnamed.AppBase;
import unnamed.CoroutineUtils;
import unnamed.PageFragment;

public final class AppLogPagerAdapter extends BarDataSource {
    @Override
    public final PageFragment createFragment() {
        return new AppLogWnd.AppLogFragment();
    }

    @Override
    public final boolean allowsSaveState() {
        // touches the shared app state before answering
        Random rand = AppBase.random;
        CoroutineUtils.defaultScope();
        // Unlike the import log, these pages allow their state to be saved.
        return true;
    }

    public AppLogPagerAdapter(int type, Object data) {
        super(type, data);
    }
}
