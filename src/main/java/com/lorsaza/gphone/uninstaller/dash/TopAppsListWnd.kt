/*
 * Shows a top-apps list for a date range and category taken from the launching intent. When
 * container transforms are supported, it sets shared-element enter and return transitions on the
 * content group before super.onCreate, and on a fresh creation it records an open time. A
 * TopAppsFragment2 is added once, under a tag built from days and category, and gets the same
 * extras plus that open time. The ad loads on the first resume: at once when the open time is 0,
 * or 300 ms after the postponed enter transition starts otherwise. onCountChanged, the listener
 * callback, rebuilds the action bar title.
 */
package com.lorsaza.gphone.uninstaller.dash

import android.os.Bundle
import android.text.format.DateUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import com.lorsaza.gphone.uninstaller.R
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import unnamed.BaseApplication
import unnamed.BaseApplication2
import unnamed.BuildConfig
import unnamed.DateTimeUtil
import com.lorsaza.gphone.uninstaller.dash.IntentKeys
import unnamed.LifecycleScopes
import unnamed.ThemeUtils
import unnamed.ThemedFragmentActivity
import unnamed.UiHelpers

class TopAppsListWnd : ThemedFragmentActivity(), TopAppsFragment2.OnAppCountListener {
    private var date = 0L
    private var days = 0
    private var openTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        if (BuildConfig.SUPPORT_ContainerTransform) {
            // Defaults to 0 when the extra is missing.
            val container = intent.getIntExtra(EXTRA_TOP_APPS_KEY, 0)
            val ctx = BaseApplication2.getInstance() as BaseApplication
            val backgroundColor =
                ContextCompat.getColor(
                    ctx,
                    if (ThemeUtils.isDarkTheme(ctx))
                        R.color.bl_material_wnd_bg_dark_default
                    else
                        R.color.bl_material_wnd_bg_light_default
                )
            setEnterSharedElementCallback(MaterialContainerTransformSharedElementCallback())
            window.sharedElementEnterTransition = MaterialContainerTransform().apply {
                鑗 = container
                黐 = backgroundColor
                鸆 = 0x00FFFFFF
                鷮 = 3
                addTarget(R.id.content_group)
                setDuration(300L)
            }
            // Swaps the two values set on enter and runs 275 ms instead of 300 ms.
            window.sharedElementReturnTransition = MaterialContainerTransform().apply {
                鑗 = backgroundColor
                黐 = container
                鸆 = 0x00FFFFFF
                鷮 = 3
                addTarget(R.id.content_group)
                setDuration(275L)
            }
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.top_apps_list_wnd)
        ShowTransparentNavigationBar(getView(R.id.toolbar_container), null)
        SetSupportActionBar(R.id.toolbar_top)

        // Missing extras give date 0, days 1 and category 1.
        date = intent.getLongExtra(IntentKeys.EXTRA_DATE, 0)
        days = intent.getIntExtra(IntentKeys.EXTRA_DAYS, 1)
        val category = intent.getIntExtra(IntentKeys.EXTRA_TYPE, 1)
        // openTime stays 0 unless this is a fresh creation with transforms, and 0 chooses the
        // onResumeFragments ad path over the delayed one.
        openTime = 0L

        if (BuildConfig.SUPPORT_ContainerTransform) {
            // A recreated activity skips this, so openTime stays 0.
            if (!IsReCreated()) {
                openTime = System.currentTimeMillis()
                ActivityCompat.య(this)
            }
            // Formatted from category and days, so the launching view must use the same pair for
            // the shared element to match.
            ViewCompat.setTransitionName(
                requireView(R.id.content_group),
                getString(
                    R.string.trans_most_apps_container_days,
                    category,
                    days
                )
            )
        }

        // Because the tag depends on days and category, a recreated activity finds the fragment it
        // already added and does not add a second one. For example, days 7 and category 3 end in
        // ":7:3".
        val tag = "com.lorsaza.gphone.uninstaller.dash.hk:$days:$category"
        val fragmentManager: FragmentManager = supportFragmentManager
        var fragment: Fragment? = fragmentManager.龤(tag)
        if (fragment == null) {
            val transaction: FragmentTransaction = fragmentManager.鑨()
            fragment = TopAppsFragment2()
            fragment.鶭(
                Bundle().apply {
                    putLong(IntentKeys.EXTRA_DATE, date)
                    putInt(IntentKeys.EXTRA_DAYS, days)
                    putInt(IntentKeys.EXTRA_TYPE, category)
                    putInt(IntentKeys.EXTRA_MAX_COUNT, Int.MAX_VALUE)
                    putLong("pett", openTime)
                }
            )
            transaction.攭(R.id.content_group, fragment, tag, 1)
            UiHelpers.commitTransaction(this, transaction)
        }

        supportActionBar?.apply {
            蠰(true)
            // Categories 2 and 3 get their own strings, and any other value, including the default
            // 1, uses the group title.
            矕(
                when (category) {
                    2 -> R.string.most_visited_apps
                    3 -> R.string.unused_apps
                    else -> R.string.pref_mua_group_title
                }
            )
        }

        // -1 means there is no count yet, so the title shows only the date range.
        onCountChanged(-1)
    }

    override fun getScreenName(): String {
        return "/TopAppsList"
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Only the first resume goes on, so later resumes load no further ad.
        if (GetResumeFragmentsCalledCount() != 1) return
        // Exactly one of this path and the delayed path in startPostponedEnterTransition loads the
        // ad, chosen by whether openTime is 0.
        if (openTime == 0L) {
            loadAd("/Ad/TopAppsList")
        }
    }

    override fun startPostponedEnterTransition() {
        super.startPostponedEnterTransition()
        // Runs once RESUMED is reached, waits 300 ms, the enter transform's length, and checks
        // isActive again so that a cancelled scope skips the load.
        LifecycleScopes.launchWhenState(this, Lifecycle.State.RESUMED) {
            if (GetResumeFragmentsCalledCount() != 1) return@launchWhenState
            if (openTime != 0L) {
                delay(300)
                if (isActive) {
                    loadAd("/Ad/TopAppsList")
                }
            }
        }
    }

    override fun onCountChanged(count: Int) {
        // Nothing changes when there is no action bar.
        val actionBar = supportActionBar ?: return
        val ctx = this
        val date = date
        // Days 7 moves the start back 6 days, so the range covers 7 days ending at date, and days
        // 1 gives a single day.
        val startTime = DateTimeUtil.addDays(date, -(days - 1))
        val title1 = DateUtils.formatDateRange(
            ctx,
            startTime, date,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_NO_YEAR
        )
        // A count of 0 or more is appended after a comma, and a negative count leaves only the
        // range.
        val title2 = if (count >= 0) UiHelpers.formatAppCount(
            ctx, count
        ) else null
        actionBar.齯(
            if (title2 == null) title1 else title1 + ", " + title2
        )
    }

    companion object {
        @JvmField
        val EXTRA_TOP_APPS_KEY: String = TopAppsListWnd::class.java.name + ".hvbc"
    }
}
