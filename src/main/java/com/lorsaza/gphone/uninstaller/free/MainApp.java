/*
 * Fills the inherited AppBase fields appName, subtitle, packageName and proPackageName in its
 * constructor.
 */
package com.lorsaza.gphone.uninstaller.free;

import unnamed.AppBase;

public class MainApp extends AppBase {
	public MainApp() {
		appName = "";
		subtitle = "";
		packageName = "";
		proPackageName = "";
	}
}
