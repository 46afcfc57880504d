/*
 * Configuration screen for one category home-screen widget. It reads the widget id from the
 * launching intent and loads that widget's saved settings. It then binds them to a preview area,
 * four spinners, two color buttons and a border check box. Color picks come back through
 * onColorPicked, which writes into both the loaded config and the preview copy and then repaints
 * through applyColors. Settings are saved in onPause and a background task starts in onDestroy;
 * both are skipped when no widget id came with the intent.
 */
package com.lorsaza.gphone.uninstaller.widget41.cat;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorsaza.gphone.base.widget.blColorBtn;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppDispatchers;
import unnamed.AppScope;
import unnamed.BaseWindow;
import unnamed.WindowAdListener;
import unnamed.CheckChangeListener;
import unnamed.CollectionUtils;
import unnamed.ColorBtnClickListener;
import unnamed.ColorPickerLauncher;
import unnamed.UsageLogSuspendLambda;
import unnamed.ContextResolver;
import unnamed.CoroutineLauncher;
import unnamed.DisplayUtils;
import unnamed.ExtraSpace;
import unnamed.InsetsHolder;
import unnamed.InsetsItem;
import unnamed.WidgetCategorySpinnerListener;
import unnamed.LazyFactory;
import unnamed.LazyHolder;
import kotlin.Lazy;
import unnamed.LicenseState;
import unnamed.ListFactory;
import unnamed.LoadTask;
import unnamed.CategorySpinnerListener;
import unnamed.ResultHost;
import unnamed.ScreenHost;
import unnamed.AppCategory;
import unnamed.ViewLookup;
import unnamed.WidgetConfig;
import unnamed.WidgetUtils;
import unnamed.WindowCallbacks;
import unnamed.WndTask;

public final class WidgetCategoryConfWnd extends BaseWindow implements ResultHost, ScreenHost, WindowCallbacks {
  /**
   * Used as the getIntExtra default; an id equal to it means there is no widget to configure, so
   * onCreate finishes early and the save paths in onPause and onDestroy are skipped.
   */
  public static final int NO_ID = 0;

  /**
   * Set from the license state in onCreate; while it is true, onResumeFragments creates the
   * CallbackAdapter once and then clears the flag through the adapter's host.
   */
  public boolean mAdsPendingRequired;
  public int m_nAppWidgetId;
  /**
   * Settings loaded from the widget_category preferences for m_nAppWidgetId; the UI's initial
   * selections read from it and color picks write into it.
   */
  public WidgetConfig m_oConfig;
  public WindowAdListener mAdHelper;
  /**
   * Copy of m_oConfig sized to the preview dimensions; color picks are mirrored into it, it is
   * saved in onPause and handed to the task launched in onDestroy.
   */
  public WidgetConfig m_oNewConfig;
  public final LazyHolder m_oCategoryList;
  /**
   * Each view field resolves on its first getValue through a ViewLookup bound to this window, so
   * none may be read before setContentView in onCreate.
   */
  public final Lazy m_oPreviewLout;
  public final Lazy m_oHeaderLout;
  public final Lazy m_oPanelLout;
  public final Lazy m_oIcon1View;
  public final Lazy m_oLabelView;
  public final Lazy m_oIcon2View;
  public final Lazy m_oCatSpinner;
  public final Lazy m_oImgModeSpinner;
  public final Lazy m_oStyleSpinner;
  public final Lazy m_oAlignSpinner;
  public final Lazy m_oBgColorBtn;
  public final Lazy m_oTextColorBtn;
  public final Lazy m_oBorderView;

  public WidgetCategoryConfWnd() {
    m_oCategoryList = new LazyHolder(new ListFactory((byte) 3));
    m_oPreviewLout = LazyFactory.create(3, new ViewLookup(this, (byte) 4));
    m_oHeaderLout = LazyFactory.create(3, new ViewLookup(this, (byte) 5));
    m_oPanelLout = LazyFactory.create(3, new ViewLookup(this, (byte) 6));
    m_oIcon1View = LazyFactory.create(3, new ViewLookup(this, (byte) 7));
    m_oLabelView = LazyFactory.create(3, new ViewLookup(this, (byte) 8));
    m_oIcon2View = LazyFactory.create(3, new ViewLookup(this, (byte) 9));
    m_oCatSpinner = LazyFactory.create(3, new ViewLookup(this, (byte) 10));
    m_oImgModeSpinner = LazyFactory.create(3, new ViewLookup(this, (byte) 11));
    m_oStyleSpinner = LazyFactory.create(3, new ViewLookup(this, (byte) 12));
    m_oAlignSpinner = LazyFactory.create(3, new ViewLookup(this, (byte) 0));
    m_oBgColorBtn = LazyFactory.create(3, new ViewLookup(this, (byte) 1));
    m_oTextColorBtn = LazyFactory.create(3, new ViewLookup(this, (byte) 2));
    m_oBorderView = LazyFactory.create(3, new ViewLookup(this, (byte) 3));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    // A missing intent and a missing extra both yield NO_ID.
    m_nAppWidgetId = null != intent
        ? intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, NO_ID)
        : NO_ID;
    LicenseState oLicState = LicenseState.INSTANCE;
    // A pending license refresh is started before shouldShowAds is asked whether ads should show.
    if (oLicState.pendingRefresh.get()) {
      LicWnd.refreshLicenseState(this, null);
    }
    mAdsPendingRequired = oLicState.shouldShowAds(this);
    // Content is set before the NO_ID check; on NO_ID the window finishes at once and nothing
    // after it runs, setResult included.
    setContentView(R.layout.widget_category_conf_wnd);
    if (NO_ID == m_nAppWidgetId) {
      finish();
      return;
    }
    // With a transparent navigation bar, the app bar gets extra top inset space and the panel
    // extra bottom space; the holder is added only if none is already in m_oAddExtraSpaces, so a
    // repeat call does not stack a second one.
    if (ShowTransparentNavigationBar(requireView(R.id.content_lout), null)) {
      View oTopInsetView = requireView(R.id.app_bar_layout);
      ExtraSpace oTopInsetsSpace = new ExtraSpace(oTopInsetView, 3, false);
      View oBottomInsetView = requireView(R.id.panel);
      InsetsItem[] aoOtherSpaces = {new ExtraSpace(oBottomInsetView, 3, true)};
      InsetsHolder oHolder = null;
      for (InsetsItem oInsets : m_oAddExtraSpaces) {
        if (oInsets instanceof InsetsHolder) {
          oHolder = (InsetsHolder) oInsets;
          break;
        }
      }
      if (null == oHolder) {
        m_oAddExtraSpaces.add(new InsetsHolder(oTopInsetsSpace, Arrays.copyOf(aoOtherSpaces, 1)));
      }
    }
    SetSupportActionBar(R.id.toolbar);
    m_oConfig = WidgetUtils.loadCategory(getSharedPreferences("widget_category", Context.MODE_PRIVATE),
        m_nAppWidgetId);
    // preview copy of the loaded settings
    WidgetConfig oTemp = new WidgetConfig();
    oTemp.widgetId = 0;
    oTemp.cornerIndex = m_oConfig.cornerIndex;
    oTemp.imageType = m_oConfig.imageType;
    oTemp.loadingTransparent = m_oConfig.loadingTransparent;
    oTemp.newWidth = m_oConfig.newWidth;
    oTemp.newHeight = m_oConfig.newHeight;
    oTemp.xWidth = m_oConfig.xWidth;
    oTemp.xHeight = m_oConfig.xHeight;
    oTemp.backgroundColor = m_oConfig.backgroundColor;
    oTemp.textColor = m_oConfig.textColor;
    oTemp.showMiniBorder = m_oConfig.showMiniBorder;
    oTemp.updateTime = m_oConfig.updateTime;
    oTemp.visibilityType = m_oConfig.visibilityType;
    // Preview dimensions come from dimension resources converted from px to dp and are set as both
    // min and max, so the preview copy has one fixed size whatever the widget's own bounds are.
    int nWidthDp = DisplayUtils.pxToDp(getResources().getDimension(R.dimen.widget_preview_width));
    int nHeightDp = DisplayUtils.pxToDp(getResources().getDimension(R.dimen.widget_preview_height));
    oTemp.newWidth = nWidthDp;
    oTemp.xWidth = nWidthDp;
    oTemp.newHeight = nHeightDp;
    oTemp.xHeight = nHeightDp;
    oTemp.cornerIndex = 7;
    m_oNewConfig = oTemp;
    // The do/while(false) runs exactly once and only groups the setup blocks.
    do {
      //init list
      loadCategories();

      // init spinners
      {
        Spinner catSpinner = (Spinner) m_oCatSpinner.getValue();
        updateLabel();
        List<AppCategory> categories = getCategories();
        ArrayList<CharSequence> titles = new ArrayList<>(CollectionUtils.sizeOrDefault(categories, 10));
        for (AppCategory oItem : categories) {
          titles.add(oItem.name);
        }
        CharSequence[] acsNames = titles.toArray(new CharSequence[0]);

        ArrayAdapter<CharSequence> dataAdapter =
            new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, acsNames);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        catSpinner.setAdapter(dataAdapter);

        // The spinner position is the index of the first category whose id equals the saved one;
        // it stays -1 when the saved id is not in the list.
        int nSelIdx = -1;
        {
          int nIndex = 0;
          for (AppCategory oItem : getCategories()) {
            if (oItem.category == m_oConfig.cornerIndex) {
              nSelIdx = nIndex;
              break;
            }
            ++nIndex;
          }
        }
        catSpinner.setSelection(nSelIdx);
        catSpinner.setOnItemSelectedListener(new WidgetCategorySpinnerListener(this, this, catSpinner));
      }

      // init image mode spinner
      {
        Spinner modeSpinner = (Spinner) m_oImgModeSpinner.getValue();
        String[] strings = {
          getString(R.string.widget_fit_screen_txt),
          getString(R.string.widget_image_only_txt),
          getString(R.string.widget_text_only_txt)
        };
        ArrayAdapter<String> dataAdapter =
            new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, strings);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        modeSpinner.setAdapter(dataAdapter);

        // drawableMode 1 and 2 map directly to positions 1 and 2; any other value, 0 included,
        // selects the first entry.
        int nSel = 0;
        switch (m_oConfig.imageType) {
          case 1:
            nSel = 1;
            break;
          case 2:
            nSel = 2;
            break;
          default:
            nSel = 0;
            break;
        }
        modeSpinner.setSelection(nSel);
        modeSpinner.setOnItemSelectedListener(new WidgetCategorySpinnerListener(this, modeSpinner, this));
      }

      // init show spinner
      {
        Spinner styleSpinner = (Spinner) m_oStyleSpinner.getValue();
        String[] strings = {
          getString(R.string.widget_show_all_categories_txt),
          getString(R.string.widget_show_app_category_txt),
        };
        ArrayAdapter<String> dataAdapter =
            new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, strings);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        styleSpinner.setAdapter(dataAdapter);
        // visibilityType 0 selects the first entry; every nonzero value selects the second.
        styleSpinner.setSelection(m_oConfig.visibilityType == 0 ? 0 : 1);
        styleSpinner.setOnItemSelectedListener(new CategorySpinnerListener(this, (byte) 0));
      }

      // init loading spinner
      {
        Spinner alignSpinner = (Spinner) m_oAlignSpinner.getValue();
        String[] strings = {
          getResources().getStringArray(R.array.wg_loading_array_RES)[0],
          getResources().getStringArray(R.array.wg_loading_array_RES)[1]
        };
        ArrayAdapter<String> dataAdapter =
            new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, strings);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        alignSpinner.setAdapter(dataAdapter);
        // Mapping is inverted: loadingTransparent true selects position 0, false selects position
        // 1.
        alignSpinner.setSelection(!m_oConfig.loadingTransparent ? 1 : 0);
        alignSpinner.setOnItemSelectedListener(new CategorySpinnerListener(this, (byte) 1));
      }

      // init bg color button
      {
        blColorBtn oColorBtn = (blColorBtn) m_oBgColorBtn.getValue();
        oColorBtn.useCircleShape();
        oColorBtn.setOnClickListener(new ColorBtnClickListener(this, (byte) 0));
      }

      // init text color button
      {
        blColorBtn oColorBtn = (blColorBtn) m_oTextColorBtn.getValue();
        oColorBtn.useCircleShape();
        oColorBtn.setOnClickListener(new ColorBtnClickListener(this, (byte) 1));
      }

      // init border check box
      {
        CheckBox checkBox = (CheckBox) m_oBorderView.getValue();
        View panelLayout = (View) m_oPanelLout.getValue();
        // The panel is visible only while the mini border is on, and the check box starts in that
        // same state.
        panelLayout.setVisibility(m_oConfig.showMiniBorder ? View.VISIBLE : View.GONE);
        checkBox.setChecked(m_oConfig.showMiniBorder);
        checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, (byte) 3));
      }
    } while (false);

    // Runs after every view above is bound, so the preview and buttons start with the loaded
    // colors.
    applyColors();

    // RESULT_OK with the widget id is set up front, so leaving the window by Back still reports
    // success to the widget host.
    Intent oResultValue = new Intent();
    oResultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, m_nAppWidgetId);
    setResult(RESULT_OK, oResultValue);
  }

  @Override
  public final void onDestroy() {
    // Also skipped after the early finish in onCreate, where m_oNewConfig was never assigned.
    if (NO_ID != m_nAppWidgetId) {
      // The task gets m_oNewConfig and runs on the IO dispatcher in the app-wide scope rather than
      // this window's scope.
      CoroutineLauncher.launch(AppScope.INSTANCE, AppDispatchers.IO, 0,
          new UsageLogSuspendLambda(m_oNewConfig, null, (byte) 5), 2);
    }
    super.onDestroy();
  }

  @Override
  public final void onPause() {
    // Save settings when the window is paused
    if (NO_ID != m_nAppWidgetId) {
      // Both the loaded config and the preview copy are written, then a task bound to this window
      // is launched on the default dispatcher.
      m_oConfig.save(this);
      m_oNewConfig.save(this);

      CoroutineLauncher.launch(AppScope.INSTANCE, AppDispatchers.DEFAULT, 0,
          new WndTask(this, null, (byte) 4), 2);
    }
    super.onPause();
  }

  @Override
  public final void onResumeFragments() {
    super.onResumeFragments();
    // The adapter is built at most once; clearing the flag through its host makes later resumes
    // skip this block.
    if (mAdsPendingRequired) {
      if (null == mAdHelper) {
        mAdHelper = new WindowAdListener(this);
      }
      WindowAdListener oHelper = mAdHelper;
      if (null != oHelper) {
        ((WidgetCategoryConfWnd) oHelper.host).mAdsPendingRequired = false;
      }
    }
    // The ad is requested only on the first resume of this window, not on every return to it.
    if (1 == GetResumeFragmentsCalledCount()) {
      showAd("/Ad/Widget/Category");
    }
  }

  @Override
  public final String getScreenName() {
    return "/Widget/CategoryConf";
  }

  @Override
  public final void onReset() {
  }

  @Override
  public final void onAction(String dlgKey) {
  }

  @Override
  public final void onColorPicked(ColorPickerLauncher launcher, int pickedColor) {
    // A null key or any key other than the two picker keys changes no color, but the repaint below
    // still runs.
    String sKey = launcher.key;
    if (null != sKey) {
      switch (sKey) {
        case "bg_color_picker":
          // Both configs take the color, so the saved settings and the preview stay in step.
          m_oConfig.backgroundColor = m_oNewConfig.backgroundColor = pickedColor;
          break;
        case "text_color_picker":
          m_oConfig.textColor = m_oNewConfig.textColor = pickedColor;
          break;
      }
    }
    applyColors();
  }

  @Override
  public final void onToggle(boolean toCharged) {
  }

  @Override
  public final void onDialogRequest(String dlgKey) {
    if ("show_purchase_dlg".equals(dlgKey)) {
      LicWnd.launch(this);
    }
  }

  /**
   * Pushes the background and text colors of m_oConfig to the preview, panel, label, both icons
   * and both color buttons; called once at the end of onCreate and after each color pick.
   */
  public final void applyColors() {
    int nBgColor = m_oConfig.backgroundColor;
    View previewLout = (View) m_oPreviewLout.getValue();
    previewLout.setBackgroundColor(nBgColor);

    // translucent dark grey panel, its alpha derived from the background alpha
    View panelLayout = (View) m_oPanelLout.getValue();
    // Example: background alpha 50 gives 65; alpha 255 gives 331, clamped to 80. The result is
    // shifted into the alpha byte over RGB 0x303030, so 80 yields 0x50303030.
    panelLayout.setBackgroundColor(
        Math.min((int) (Color.alpha(nBgColor) * 1.3F), 80) << 24 | 0x303030);

    blColorBtn oColorBtn = (blColorBtn) m_oBgColorBtn.getValue();
    oColorBtn.setFillColor(nBgColor);

    int nTextColor = m_oConfig.textColor;
    TextView labelView = (TextView) m_oLabelView.getValue();
    labelView.setTextColor(nTextColor);

    Drawable d = ((ImageView) m_oIcon1View.getValue()).getDrawable();
    // An icon without a drawable is skipped; the filter multiplies the text color into the icon's
    // pixels.
    if (null != d) {
      d.setColorFilter(nTextColor, PorterDuff.Mode.MULTIPLY);
    }
    d = ((ImageView) m_oIcon2View.getValue()).getDrawable();
    if (null != d) {
      d.setColorFilter(nTextColor, PorterDuff.Mode.MULTIPLY);
    }

    oColorBtn = (blColorBtn) m_oTextColorBtn.getValue();
    oColorBtn.setFillColor(nTextColor);
  }

  public final void loadCategories() {
    // The load runs as a coroutine in the scope resolved from this window, so this call returns
    // before it finishes.
    CoroutineLauncher.launch(ContextResolver.scopeOf(this), null, 0,
        new LoadTask(this, this, null, (byte) 9), 3);
  }

  @SuppressWarnings("unchecked")
  public final List<AppCategory> getCategories() {
    // The cast is unchecked; a value of another type fails only when its elements are read as
    // SortableItem.
    return (List<AppCategory>) m_oCategoryList.getValue();
  }

  /**
   * Shows the title of the category whose id equals m_oConfig.categoryId, or the uncategorized
   * string when no item matches or the matching item has a null title.
   */
  public final void updateLabel() {
    TextView labelView = (TextView) m_oLabelView.getValue();
    AppCategory currentItem = null;
    for (AppCategory oItem : getCategories()) {
      if (oItem.category == m_oConfig.cornerIndex) {
        currentItem = oItem;
        break;
      }
    }
    CharSequence label;
    if (null == currentItem || null == (label = currentItem.name)) {
      label = getString(R.string.cat_uncategorized);
    }
    labelView.setText(label);
  }
  /**
   * A category was picked (WidgetCategorySpinnerListener): only the saved config changes, the
   * preview stays on its fixed category, so only the label follows.
   */
  public final void saveAndRefresh() {
    updateLabel();
  }

  /** A preview setting changed (image mode spinner): the preview is drawn again. */
  public final void applySettings() {
    loadCategories();
  }

  /** The mini border was switched (CheckedChangeDispatcher2 kind 3): the preview is drawn again. */
  public final void loadConfig() {
    loadCategories();
  }

  /** The preview copy of the config (SuspendBlock kind 9, LoadTask kind 9's twin, names it so). */
  public final WidgetConfig getPendingConfig() {
    return m_oNewConfig;
  }

  /** The preview's chart image view (lazy), under the name SuspendBlock kind 9 reads. */
  public final Lazy getHeaderView() {
    return m_oHeaderLout;
  }
}
