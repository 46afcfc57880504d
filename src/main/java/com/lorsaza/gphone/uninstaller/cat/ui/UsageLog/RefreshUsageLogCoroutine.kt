/*
 * Gets per-category counts from PkgDb inside withContext, then submits only categories that have
 * entries to the adapter and reapplies the view model's selected category.
 */
package com.lorsaza.gphone.uninstaller.cat.ui.UsageLog

import android.util.SparseIntArray
import com.lorsaza.gphone.uninstaller.db.PkgDb
import kotlinx.coroutines.withContext
import unnamed.aeh

class RefreshUsageLogCoroutine(private val listFrg: ListFrg) {
    suspend fun refresh() {
        val categoriesSummary: SparseIntArray =
            withContext(aeh.虃) {
                PkgDb.countCategories(listFrg.బ())
            }

        val categoryAdapter = listFrg.adapterLazy.value
        categoryAdapter.submitItems(
            listFrg.viewModel.appCategories.getCategories(true).filter {
                // A SparseIntArray reads absent keys as 0, so unlisted categories are dropped.
                categoriesSummary[it.categoryId] > 0
            }
        )
        ListFrg.applySelection(listFrg, listFrg.viewModel.selectedCategoryId.value)
    }
}
