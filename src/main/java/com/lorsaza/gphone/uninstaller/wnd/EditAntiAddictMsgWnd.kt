/*
 * Activity for editing an anti-addiction message with save, cancel and restore buttons. Its views
 * and view model are created lazily, and onCreate starts coroutine work on the main dispatcher
 * (loadMessage, and the banner load of AntiAddictMsgTask case 3). loadMessage watches the view model's save flag, fetches
 * the message off the main thread, fills the field and attaches the text watcher and button
 * listeners, while onDestroy detaches that watcher.
 */
package com.lorsaza.gphone.uninstaller.wnd

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.lorsaza.gphone.uninstaller.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AntiAddictMsgClickListener
import unnamed.AntiAddictMsgTask
import unnamed.AntiAddictMsgWatcher
import unnamed.ContextResolver
import unnamed.EditAntiAddictMsgWndSupplier
import unnamed.CoroutineLauncher
import unnamed.ContinuationDispatcher
import unnamed.HostActivity
import unnamed.InterstitialAdController
import unnamed.InterstitialListener
import unnamed.LazyFactory
import unnamed.MessageTextWatcher
import unnamed.ProducerFactory
import unnamed.ScopeBlock
import unnamed.ScopeHelper
import androidx.lifecycle.MutableLiveData

class EditAntiAddictMsgWnd : HostActivity(), InterstitialListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setContentView(R.layout.aefc_msg)
        
        ShowTransparentNavigationBar(requireView(R.id.pclod_main), requireView(R.id.aefcmb_panel))
        SetSupportActionBar(R.id.action_bar)
        with(supportActionBar) {
            if (this != null) {
                setDisplayHomeAsUpEnabled(true)
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            loadMessage()
        }
        CoroutineLauncher.launch(ContextResolver.resolve(this), Dispatchers.Main, 0,
                AntiAddictMsgTask(this, null, 3), 2)
    }

    override fun onDestroy() {
        // textWatcher is set only after loadMessage has attached it, so the field is touched here
        // only in that case.
        if (textWatcher != null) {
            (messageField.value as EditText).removeTextChangedListener(textWatcher)
        }
        InterstitialAdController.removeListener(this)
        super.onDestroy()
    }

    @JvmField
    val viewModel = ViewModelLazy(EditAntiAddictMsgViewModel::class,
            { viewModelStore },
            { defaultViewModelProviderFactory },
            { defaultViewModelCreationExtras })
    private var textWatcher: AntiAddictMsgWatcher? = null

    @JvmField
    val saveButton = LazyFactory.create(3, EditAntiAddictMsgWndSupplier(this, 0))
    @JvmField
    val cancelButton = LazyFactory.create(3, EditAntiAddictMsgWndSupplier(this, 1))
    @JvmField
    val restoreButton = LazyFactory.create(3, EditAntiAddictMsgWndSupplier(this, 2))
    @JvmField
    val messageField = LazyFactory.create(3, EditAntiAddictMsgWndSupplier(this, 3))

    suspend fun loadMessage() {
        with(viewModel.value.saveEnabled) {
            val callback = ContinuationDispatcher(this@EditAntiAddictMsgWnd, 8)
            observe(this@EditAntiAddictMsgWnd) { callback.invoke(it) }
        }
        // The message is fetched on Dispatchers.Default and loadMessage suspends until it returns,
        // then continues with the views on the caller's context.
        val fetchedMessage = withContext(Dispatchers.Default,
                AntiAddictMsgTask(this@EditAntiAddictMsgWnd, null, 2) as suspend CoroutineScope.() -> Any?) as String
        with(messageField.value as EditText) {
            // After recreation the field keeps its restored text instead of being reset to the
            // fetched message.
            if (!IsReCreated()) {
                setText(fetchedMessage)
            }
            // The watcher is built with the fetched message, and the reference is kept so
            // onDestroy can remove it.
            val watcher = AntiAddictMsgWatcher(this@EditAntiAddictMsgWnd, fetchedMessage)
            addTextChangedListener(watcher)
            textWatcher = watcher
        }
        (saveButton.value as Button).apply {
            setOnClickListener(AntiAddictMsgClickListener(this@EditAntiAddictMsgWnd, 0.toByte()))
        }
        (cancelButton.value as Button).apply {
            setOnClickListener(AntiAddictMsgClickListener(this@EditAntiAddictMsgWnd, 1.toByte()))
        }
        (restoreButton.value as Button).apply {
            setText(R.string.restore)
            // The restore button is made visible once the message has loaded.
            setVisibility(View.VISIBLE)
            setOnClickListener(AntiAddictMsgClickListener(this@EditAntiAddictMsgWnd, 2.toByte()))
        }
    }

    override fun onExitRequested() {}
    override fun onCheckChanged(load: Boolean) {
        // An interstitial is shown only when the result reports a load.
        if (load) {
            InterstitialAdController.tryShow(this)
        }
    }

    class EditAntiAddictMsgViewModel : ViewModel() {
        /**
         * The save flag starts false; loadMessage observes it on this activity's lifecycle.
         */
        @JvmField
        val saveEnabled = MutableLiveData<Any?>(false)
    }

    override fun getTrackingPath(): String? = "/EditAntiAddictMsg"

    companion object {
        /** Read by the R8-merged callbacks as a class-init touch (ContinuationDispatcher kind 8, AntiAddictMsgTask). */
        const val DEFAULT_STATE = 0
        const val DEFAULT_VALUE = 0
    }
}
