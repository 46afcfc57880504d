/*
 * Activity for editing an anti-addiction message with save, cancel and restore buttons. Its views
 * and view model are created lazily through ProducerFactory instances, and onCreate starts
 * coroutine work on the main dispatcher. loadMessage watches the view model's save flag, fetches
 * the message off the main thread, fills the field and attaches the text watcher and button
 * listeners, while onDestroy detaches that watcher.
 */
package com.lorsaza.gphone.uninstaller.wnd

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModel
import com.lorsaza.gphone.uninstaller.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AntiAddictMsgClickListener
import unnamed.ContextResolver
import unnamed.CoroutineDispatchLambda
import unnamed.CoroutineLauncher
import unnamed.ContinuationDispatcher
import unnamed.ContinuationWrapperB
import unnamed.HostActivity
import unnamed.InterstitialAdController
import unnamed.InterstitialListener
import unnamed.LazyFactory
import unnamed.ViewModelLazy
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
        CoroutineLauncher.launch(ContextResolver.resolve(this), Dispatchers.Main, 0,
                CoroutineDispatchLambda(this, savedInstanceState, null, 1), 2)
        ScopeHelper.launchScope(this, ScopeBlock(this, null))
    }

    override fun onDestroy() {
        // textWatcher is set only after loadMessage has attached it, so the field is touched here
        // only in that case.
        if (textWatcher != null) {
            (messageField.getValue() as EditText).removeTextChangedListener(textWatcher)
        }
        InterstitialAdController.removeListener(this)
        super.onDestroy()
    }

    private val viewModel = ProducerFactory(this, 4).let { factoryProducer ->
        ViewModelLazy(EditAntiAddictMsgViewModel::class,
                ProducerFactory(this, 5),
                factoryProducer,
                ProducerFactory(this, 6))
    }
    private var textWatcher: MessageTextWatcher? = null

    val saveButton = LazyFactory.create(3, ProducerFactory(this, 0))
    val cancelButton = LazyFactory.create(3, ProducerFactory(this, 1))
    val restoreButton = LazyFactory.create(3, ProducerFactory(this, 2))
    val messageField = LazyFactory.create(3, ProducerFactory(this, 3))

    suspend fun loadMessage() {
        with((viewModel.getValue() as EditAntiAddictMsgViewModel).saveEnabled) {
            val callback = ContinuationDispatcher(this@EditAntiAddictMsgWnd, 8)
            observe(this@EditAntiAddictMsgWnd, ContinuationWrapperB(callback, 9))
        }
        // The message is fetched on Dispatchers.Default and loadMessage suspends until it returns,
        // then continues with the views on the caller's context.
        val s = withContext(Dispatchers.Default) {
            fetchMessage(this@EditAntiAddictMsgWnd)
        }
        with(messageField.getValue() as EditText) {
            // After recreation the field keeps its restored text instead of being reset to the
            // fetched message.
            if (!IsReCreated()) {
                setText(s)
            }
            // The watcher is built with the fetched message, and the reference is kept so
            // onDestroy can remove it.
            val watcher = MessageTextWatcher(this@EditAntiAddictMsgWnd, s)
            addTextChangedListener(watcher)
            textWatcher = watcher
        }
        (saveButton.getValue() as Button).apply {
            setOnClickListener(AntiAddictMsgClickListener(this@EditAntiAddictMsgWnd, 0))
        }
        (cancelButton.getValue() as Button).apply {
            setOnClickListener(AntiAddictMsgClickListener(this@EditAntiAddictMsgWnd, 1))
        }
        (restoreButton.getValue() as Button).apply {
            setText(R.string.restore)
            // 0 is View.VISIBLE, so the restore button is made visible once the message has
            // loaded.
            setVisibility(0)
            setOnClickListener(AntiAddictMsgClickListener(this@EditAntiAddictMsgWnd, 2))
        }
    }

    override fun onAdDismissed() {}
    override fun onAdResult(load: Boolean) {
        // An interstitial is shown only when the result reports a load.
        if (load) {
            InterstitialAdController.tryShow(this)
        }
    }

    class EditAntiAddictMsgViewModel : ViewModel() {
        /**
         * The save flag starts false; loadMessage observes it on this activity's lifecycle.
         */
        val saveEnabled = MutableLiveData<Any?>(false)
    }

    override fun getTrackingPath(): String? = "/EditAntiAddictMsg"
}
