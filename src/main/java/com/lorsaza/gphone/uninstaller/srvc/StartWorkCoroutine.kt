package com.lorsaza.gphone.uninstaller.srvc

import android.content.Context

internal class StartWorkCoroutine(private val context: Context) {
	suspend operator fun invoke() {
		// A non-forced start rebuilds without the progress broadcasts.
		RebuildPkgWorker.pkgRebuildHelper.doRebuildPkgWork(context, false)
	}
}
