/*
 * Lets the user pick a background colour and a text colour and shows them on a live preview. The
 * state lives in a BubbleConfig object held by configModel, and each view is a lazy holder read
 * through getValue. onCreate sets the layout and toolbar, then starts BubbleCfgInitCoroutine on
 * the main dispatcher. updateViews copies the current state into the hint, background and preview
 * text. A colour chosen in the picker returns through onColorPicked, which fills the matching
 * button and starts BubbleCfgSaveCoroutine through applyColorToView.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lorsaza.gphone.base.widget.blColorBtn;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.widget.MyAutoResizeTextOutlineView;

import unnamed.ColorMath;
import unnamed.ColorPickerListener;
import unnamed.ColorPickerLauncher;
import unnamed.ComposeHelpers;
import unnamed.ContextResolver;
import unnamed.CoroutineDispatchers;
import unnamed.CoroutineLauncher;
import unnamed.HostActivity;
import unnamed.LazyFactory;
import unnamed.AdManager;
import unnamed.BubbleViewProvider;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

/**
 * Implements ColorPickerListener so that picker results come back to onColorPicked, matched by the
 * picker's key.
 */
public final class HighFixedBubbleCfgWnd extends HostActivity implements ColorPickerListener {
    public static final int STABILITY = 0;
    public final ViewModelLazy configModel;
    public final Lazy bubbleFrameView;
    public final Lazy backgroundView;
    public final Lazy hintView;
    public final Lazy previewText;
    public final Lazy settingsPanelView;
    public final Lazy bgColorPicker;
    public final Lazy textColorPicker;
    public final Lazy resetView;

    public HighFixedBubbleCfgWnd() {
        // Each BubbleViewProvider pairs this activity with its own slot number. The view model
        // uses slots 8 (store), 9 (factory) and 10 (extras), and the views use 0 to 7, so no
        // number repeats.
        final BubbleViewProvider storeInitializer = new BubbleViewProvider(this, 8);
        this.configModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(BubbleConfig.class), storeInitializer, new BubbleViewProvider(this, 9), new BubbleViewProvider(this, 10));
        // All eight view holders are built the same way and differ only in slot number. Cast each
        // one to its view type at the point of use.
        this.bubbleFrameView = LazyFactory.create(3, new BubbleViewProvider(this, 0));
        this.backgroundView = LazyFactory.create(3, new BubbleViewProvider(this, 1));
        this.hintView = LazyFactory.create(3, new BubbleViewProvider(this, 2));
        this.previewText = LazyFactory.create(3, new BubbleViewProvider(this, 3));
        this.settingsPanelView = LazyFactory.create(3, new BubbleViewProvider(this, 4));
        this.bgColorPicker = LazyFactory.create(3, new BubbleViewProvider(this, 5));
        this.textColorPicker = LazyFactory.create(3, new BubbleViewProvider(this, 6));
        this.resetView = LazyFactory.create(3, new BubbleViewProvider(this, 7));
    }

    /**
     * Casts the model's value to BubbleConfig on every call. updateViews calls it several times
     * and keeps no copy.
     */
    public final BubbleConfig getConfig() {
        return (BubbleConfig) configModel.getValue();
    }

    /**
     * An unset instance has enabled false, visible true and displayMode 1. Both colours are 0,
     * which has alpha 0 and so is fully transparent.
     */
    public static final class BubbleConfig extends ViewModel {
        public boolean enabled;
        public int bgColor;
        public int textColor;
        public boolean visible = true;
        public int displayMode = 1;
    }

    /**
     * Shows the hint as VISIBLE (0) when visible is true and as GONE (8) otherwise. It then paints
     * the background, and finally the preview text's colour, outline and summary text.
     */
    public final void updateViews() {
        final int bgColor = getConfig().bgColor;
        final int textColor = getConfig().textColor;
        ((ImageView) this.hintView.getValue()).setVisibility(getConfig().visible ? View.VISIBLE : View.GONE);
        // The alpha channel and the RGB are applied separately. For 0x80FF0000, setImageAlpha gets
        // 128 and the filter gets the colour passed through withAlpha with factor 1.0f.
        final ImageView imageView = (ImageView) this.backgroundView.getValue();
        imageView.setImageAlpha(Color.alpha(bgColor));
        imageView.setColorFilter(ColorMath.withAlpha(bgColor, 1.0f));
        final MyAutoResizeTextOutlineView myAutoResizeTextOutlineView = (MyAutoResizeTextOutlineView) this.previewText.getValue();
        // textAlpha is in the range 0..255. Dividing it by 255.0f gives the fade factor for the
        // outline, so 255 gives 1.0 and 128 gives about 0.502.
        final int textAlpha = Color.alpha(textColor);
        // Outline color: the opaque background blended with the opaque text colour, then faded by the text alpha
        final int outlineColor = ColorMath.withAlpha(ColorUtils.blendARGB(ColorMath.withAlpha(bgColor, 1.0f), ColorMath.withAlpha(textColor, 1.0f), 0.5f), textAlpha / 255.0f);
        myAutoResizeTextOutlineView.setTextColor(textColor);
        myAutoResizeTextOutlineView.outlineColor = outlineColor;
        // Only displayMode comes from the state. The other two arguments to summarizeTrace are
        // fixed.
        myAutoResizeTextOutlineView.setText(ComposeHelpers.summarizeTrace(this, getConfig().displayMode, 5400000L, 15));
    }

    /**
     * Returns at once. The save runs in BubbleCfgSaveCoroutine on the main dispatcher, within the
     * scope resolved from this activity, and receives the view and both ints. Both callers pass 0
     * and 0.
     */
    public final void applyColorToView(final View view, final int bubbleX, final int bubbleY) {
        CoroutineLauncher.launch(ContextResolver.resolve(this), CoroutineDispatchers.Main, 0, new BubbleCfgSaveCoroutine(view, this, bubbleX, bubbleY), 2);
    }

    @Override
    public final AdManager CreateAdManager() {
        return null;
    }

    public final String getPagePath() {
        return "/HighFixedBubbleCfgWnd";
    }

    @Override
    public final void onColorPicked(final ColorPickerLauncher colorPickerLauncher, final int n) {
        // A null key, or any key other than the two handled here, is ignored without changing any
        // view.
        final String key = colorPickerLauncher.key;
        if (key != null) {
            switch (key) {
                case "bg_color_picker": {
                    // The button's fill is set before the save is launched, so the chosen colour
                    // shows before the coroutine runs.
                    final blColorBtn blColorBtn = (blColorBtn) this.bgColorPicker.getValue();
                    blColorBtn.setFillColor(n);
                    this.applyColorToView(blColorBtn, 0, 0);
                    break;
                }
                case "text_color_picker": {
                    final blColorBtn blColorBtn = (blColorBtn) this.textColorPicker.getValue();
                    blColorBtn.setFillColor(n);
                    this.applyColorToView(blColorBtn, 0, 0);
                    break;
                }
            }
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any requireView call or lazy view lookup can find its
        // views.
        this.setContentView(R.layout.lite_high_fixed_bubble_cfg_wnd);
        final View rootView = this.requireView(R.id.root);
        final View requireView = this.requireView(R.id.action_bar_root);
        this.ShowTransparentNavigationBar(rootView, requireView);
        this.SetSupportActionBar(R.id.toolbar);
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The init coroutine starts only after the layout, insets and toolbar are in place.
        CoroutineLauncher.launch(ContextResolver.resolve(this), CoroutineDispatchers.Main, 0, new BubbleCfgInitCoroutine(this), 2);
    }
}
