package com.lorsaza.gphone.uninstaller.wnd;

import java.util.Random;

import unnamed.BarDataSource;
import unnamed.AppBase;
import unnamed.CoroutineUtils;
import androidx.fragment.app.Fragment;

public final class AppLogPagerAdapter extends BarDataSource {
    @Override
    public final Fragment newFragment() {
        return new AppLogWnd.AppLogFragment();
    }

    @Override
    public final boolean hasExtraPage() {
        // touches the shared app state before answering
        Random rand = AppBase.random;
        CoroutineUtils.defaultScope();
        // Unlike the import log, the app log has a second page (the background log).
        return true;
    }

    public AppLogPagerAdapter(int type, Object data) {
        super(type, data);
    }
}
