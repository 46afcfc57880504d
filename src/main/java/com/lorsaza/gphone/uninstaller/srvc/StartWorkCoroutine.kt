package com.lorsaza.gphone.uninstaller.srvc

import android.content.Context

internal class StartWorkCoroutine(private val context: Context) {
	suspend operator fun invoke() {
		// A non-forced start lets the init check skip the rebuild.
		RebuildPkgWorker._Start(context, false)
	}
}
