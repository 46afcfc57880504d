/*
 * Shows a loading view while export files are read on the aeh dispatcher, then shows the list or
 * the empty view depending on the adapter's item count.
 */
package com.lorsaza.gphone.uninstaller.io.ui

import android.view.View
import kotlinx.coroutines.withContext
import unnamed.aeh

internal suspend fun ImportCategoryCsvFragment.reloadExportedFiles() {
	val ctx = requireContext()
	listV.visibility = View.GONE
	emptyV.visibility = View.GONE
	loadingV.visibility = View.VISIBLE
	withContext(aeh.虃) {
		val files = lock.listExportFiles(ctx)
		synchronized(lock) { categories = files }
	}
	loadingV.visibility = View.GONE
	// A null adapter counts as zero items, so the empty view is shown.
	if ((listV.adapter?.itemCount ?: 0) != 0) {
		listV.visibility = View.VISIBLE
		emptyV.visibility = View.GONE
	} else {
		listV.visibility = View.GONE
		emptyV.visibility = View.VISIBLE
	}
	adapter.reload()
}
