/*
 * Declares a final subclass of Constants that adds no members.
 */
package com.lorsaza.gphone.uninstaller.free;

import unnamed.Constants;

public final class MainWnd extends Constants {
}
