package com.lorsaza.gphone.uninstaller.srvc

import android.content.Context

class ForceStartCoroutine(private val context: Context) {
	suspend operator fun invoke() {
		// This differs from StartWorkCoroutine only by passing true.
		RebuildPkgWorker.pkgRebuildHelper.doRebuildPkgWork(context, true)
	}
}
