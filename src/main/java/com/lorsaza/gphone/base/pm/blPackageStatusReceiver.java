/*
 * Reacts to package broadcasts: suspension and unsuspension are only logged, while a locale change
 * re-applies the app locale. For a locale change, the first entry of the intent's locale list
 * becomes a tag, which is matched against the supported languages of the current LocaleHelper and
 * applied when a match exists. Every other action is ignored, as is a null context, intent or
 * resources object.
 */
package com.lorsaza.gphone.base.pm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.LocaleList;

import unnamed.DebugLog;
import unnamed.LocaleHelper;
import unnamed.LocaleUtils;
import unnamed.PlatformCompat2;

public final class blPackageStatusReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context != null && intent != null && context.getResources() != null) {
            String action = intent.getAction();
            if (action != null && action.length() != 0) {
                if ("android.intent.action.MY_PACKAGE_SUSPENDED".equals(action)) {
                    DebugLog.log(context, "MY_PACKAGE_SUSPENDED");
                    return;
                } else if ("android.intent.action.MY_PACKAGE_UNSUSPENDED".equals(action)) {
                    DebugLog.log(context, "MY_PACKAGE_UNSUSPENDED");
                    return;
                } else if ("android.intent.action.LOCALE_CHANGED".equals(action)) {
                    // Locale handling runs only when PlatformCompat2.isAvailable returns true;
                    // otherwise the broadcast is dropped.
                    if (PlatformCompat2.isAvailable(context)) {
                        intent.getStringExtra("android.intent.extra.PACKAGE_NAME");
                        // This uses the typed getParcelableExtra overload; a missing list ends
                        // handling without any change.
                        LocaleList localeList = intent.getParcelableExtra("android.intent.extra.LOCALE_LIST", LocaleList.class);
                        if (localeList != null) {
                            // The helper is read and updated under the LocaleHelper class lock;
                            // when there is no current instance, nothing happens.
                            synchronized (LocaleHelper.class) {
                                LocaleHelper localeHelper = LocaleHelper.currentInstance;
                                if (localeHelper == null) {
                                    return;
                                }
                                // An empty list yields an empty tag, which is still passed to the
                                // matcher.
                                String languageTag = localeList.isEmpty() ? "" : LocaleUtils.toAndroidLocaleName(localeList.get(0).toLanguageTag());
                                String matchedLocale = LocaleHelper.findMatchingLocale(languageTag, localeHelper.supportedLanguages);
                                // When no supported language matches, the current locale stays as
                                // it is.
                                if (matchedLocale != null) {
                                    localeHelper.setLocale(context, null, matchedLocale);
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
}
