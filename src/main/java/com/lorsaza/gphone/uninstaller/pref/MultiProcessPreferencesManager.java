/*
 * Adds no members; all behaviour comes from PrefsContentProvider.
 */
package com.lorsaza.gphone.uninstaller.pref;

import unnamed.PrefsContentProvider;

public final class MultiProcessPreferencesManager extends PrefsContentProvider {
}
