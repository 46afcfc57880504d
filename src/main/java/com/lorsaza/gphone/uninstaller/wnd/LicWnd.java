/*
 * Shows the PRO license purchase screen and keeps the shared LicenseState in step with the
 * purchases the billing layer reports. Static helpers sort each SKU into a lifetime, yearly,
 * quarterly, monthly or promo group, pick one active purchase by that priority, and derive promo
 * expiry times from the parts of the SKU. The activity builds four product rows and wires their
 * buttons. The fragment hb holds the BillingHelper and runs inventory queries, purchases and
 * consumes, and each of these posts a refresh to the activity. refreshLicenseState runs on create,
 * on restore and on destroy, and a started restore restarts the process when the screen finishes.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.StrikethroughSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.collection.MutableScatterSet;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.playbilling.BillingManager;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.bg.ipc.MyBpIpcProvider;
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import unnamed.DialogResultListener;
import unnamed.BaseDialogFragment;
import unnamed.BaseFragment3;
import unnamed.BillingHelper;
import unnamed.BillingRequest;
import unnamed.DialogBuilders;
import unnamed.DateFormatHelper;
import unnamed.DebugLog;
import unnamed.ExceptionUtils;
import unnamed.HostActivity;
import unnamed.InstallReferrerHelper;
import unnamed.InterstitialAdController;
import unnamed.InterstitialListener;
import unnamed.InventoryQueryTask;
import unnamed.IpcHandler;
import unnamed.LicenseState;
import unnamed.LocaleHelper;
import unnamed.MainWnd2;
import unnamed.ObjectUtils;
import unnamed.Purchase2;
import unnamed.ProcessHelper;
import unnamed.LicenseHelper;
import unnamed.PriceUtils;
import unnamed.ProcessRestarter;
import unnamed.ProductDetailsCallback;
import unnamed.PurchaseCallbackTask;
import unnamed.PurchaseClickListener;
import unnamed.AdManager;
import unnamed.PurchaseLaunchTask;
import unnamed.ReviewPrompter;
import unnamed.Trace2;
import unnamed.TransactionCommitter;
import unnamed.ViewFinder3;
import unnamed.ComparatorByName;

/**
 * Activity that also serves as ad-manager provider and interstitial listener; here both callbacks
 * are empty and CreateAdManager returns null, so the screen builds no ad manager of its own.
 */
public final class LicWnd extends HostActivity implements DialogResultListener, InterstitialListener {

	/**
	 * SKU groups searched by the is*Sku tests. Each test also matches one extra
	 * current-subscription literal that is not in its array, and querySkuDetails adds those
	 * literals and one original SKU per group to the query.
	 */
	public static final String[] YEARLY_SKUS = new String[] {
		"y1_2024_100_subs", "y1_2023_100_subs", "y1_2022_100_subs", "y1_2021_100_subs",
		"y1_2020_100_subs", "y1_2019_100_subs", "y1_2018_100_subs",
		"y1_2017_100_subs", "y1_2016_subs"
	};
	public static final String[] QUARTERLY_SKUS = new String[] {
		"q1_2024_100_subs", "q1_2023_100_subs", "q1_2022_100_subs", "q1_2021_100_subs",
		"q1_2020_100_subs", "q1_2019_100_subs", "q1_2018_100_subs",
		"q1_2017_100_subs"
	};
	public static final String[] MONTHLY_SKUS = new String[] {
		"m1_2024_100_subs", "m1_2023_100_subs", "m1_2022_100_subs", "m1_2021_100_subs", 
		"m1_2020_100_subs", "m1_2019_100_subs", "m1_2018_100_subs"
	};
	/**
	 * Empty, so isLifetimeSku matches only its single literal and querySkuDetails adds nothing
	 * from this array.
	 */
	public static final String[] LIFETIME_SKUS = new String[0];
	/**
	 * Promo SKUs are queried as in-app products, and their validity comes from getExpiryTime
	 * rather than from any subscription state.
	 */
	public static final String[] PROMO_SKUS = new String[] {
		"promo_2028", "promo_2027", "promo_y1_2026", "promo_2025"
	};
	/**
	 * Intent extra holding the ComponentName of the launching activity; onCreate reads it back to
	 * decide whether to observe the lifecycle for interstitial ads.
	 */
	public static final String EXTRA_COMPONENT = LicWnd.class.getName() + ".cr";
	/**
	 * Bundle key that carries mRestorePending across recreation, so a configuration change keeps a
	 * restore that was started.
	 */
	public static final String STATE_RESTORE_PENDING = LicWnd.class.getName() + ".np";

	public hb mHbFragment;
	public TextView mNoticeText, mTermsText;
	public View mMonthlyRow, mPromoRow, mYearlyRow, mLifetimeRow, mBottomView;
	public TextView mMonthlyPrice, mPromoPriceText, mYearlyPrice, mLifetimePrice;
	public TextView mMonthlyExpiryTime, mPromoExpiryTime, mYearlyExpiryTime, mLifetimeExpiryTime;
	public Button mLifetimeButton, mYearlyRowButton, mYearlyButton, mQuarterlyButton, 
			mMonthlyButton, mPromoButton;
	public SubsNoticeWebView mNoticeWebView;
	/**
	 * The screen's views as LicViewUpdater (the refresh from the billing state) names them, set in
	 * onCreate: each product's row is the one whose buy button buys it (y1 the monthly row, q1 the
	 * lifetime row, m1 the yearly row, level1 the promo row), its saving label the row's expiry
	 * line; the buttons' container is the bottom view, the error text the notice text and the
	 * order list the terms text.
	 */
	public View yearlyView, quarterlyView, monthlyView, perpetualView;
	public TextView yearlyPriceView, quarterlyPriceView, monthlyPriceView, perpetualPriceView;
	public TextView yearlyWasSaveView, quarterlyWasSaveView, monthlyWasSaveView, perpetualWasSaveView;
	public Button yearlyBuyButton, quarterlyBuyButton, monthlyBuyButton, perpetualBuyButton;
	public View buttonsContainer, subsNoticeView, learnMoreButton, errorLearnMoreButton;
	public TextView desc1View, desc2View;
	public static final String TAG = LicWnd.class.getSimpleName();
	/**
	 * Set by restorePurchases; onDestroy restarts the process when it is true and the activity is
	 * finishing rather than being recreated.
	 */
	public boolean mRestorePending;

	/**
	 * Returns without starting anything when LicenseState already reports a license, so a licensed
	 * user never reaches this screen; otherwise the caller's own component travels in
	 * EXTRA_COMPONENT.
	 */
	public static void launch(Activity activity) {
		final boolean isLicensed = LicenseState.INSTANCE.isLicensed(activity);
		if (isLicensed) {
			return;
		}
		Intent intent = new Intent(activity, LicWnd.class);
		final ComponentName comp = new ComponentName(activity, activity.getClass());
		intent.putExtra(EXTRA_COMPONENT, comp);
		activity.startActivity(intent);
	}

	/**
	 * The licence prompt of startup's ads step: opens this screen for a user who needs a licence
	 * and has no PRO, at most once per process and only on the prompt uses (11, 18, 25, then
	 * every 15th use; the schedule of MainWndBase.shouldShowPrompt). source names the caller in
	 * EXTRA_COMPONENT (null: the activity itself). Returns whether the screen was started.
	 */
	public static boolean show(Activity activity, ComponentName source) {
		final LicenseState state = LicenseState.INSTANCE;
		if (state.isPro() || !state.needsLicense(activity) || state.promptShown.get()) {
			return false;
		}
		final int uses = PrefWnd.getAppUseCount();
		if (uses < 10 || (uses < 30 ? uses % 7 != 4 : uses % 15 != 0)) {
			return false;
		}
		state.promptShown.set(true);
		Intent intent = new Intent(activity, LicWnd.class);
		intent.putExtra(EXTRA_COMPONENT, source != null ? source : new ComponentName(activity, activity.getClass()));
		activity.startActivity(intent);
		return true;
	}

	/**
	 * Only a promo purchase can be unexpired: every other SKU returns true whatever its state, so
	 * callers test isPromoSku first. A promo stays live while the current time is at or before
	 * getExpiryTime; a zero or negative expiry counts as expired.
	 */
	public static boolean isExpired(Purchase2 entry) {
		if (isPromoSku(entry.productId)) {
			final long expTime = getExpiryTime(entry);
			if (expTime > 0 && System.currentTimeMillis() <= expTime) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Adds a span to the time from the purchase time (Purchase.getPurchaseTime), chosen from the
	 * underscore-separated parts of the SKU. Non-promo SKUs, and promo SKUs with fewer than two or
	 * more than three parts, get one day (86,400,000 ms).
	 */
	public static long getExpiryTime(Purchase2 entry) {
		final String sku = entry.productId;
		final long purTime = entry.purchase.getPurchaseTime();
		if (!isPromoSku(sku)) {
			return purTime + 24L * 3600 * 1000L;
		}
		
		final String[] parts = TextUtils.split(sku, "_");
		final int len = parts.length;
		if (len > 3 || len < 2) {
			return purTime + 24L * 3600 * 1000L;
		}
		// A three-part SKU with level1 in the middle never expires; dhl compares against
		// Long.MAX_VALUE to skip printing an end time for it.
		if (3 == len && parts[1].equals("level1")) {
			return Long.MAX_VALUE;
		}

		// a two-part promo SKU carries a plain year, e.g. "promo_2028"
		boolean isYear = false;
		if (2 == len) {
			try {
				// A second part that is not a number throws, the exception is swallowed, and
				// isYear stays false, so that SKU falls to the one-day span.
				final int year = Integer.parseInt(parts[1]);
				isYear = year >= 2014 && year <= 2100;
			} catch (Throwable tr) {
			}
		}

		long dv;
		// Three-part y1 SKUs and two-part year SKUs get 366 days (31,622,400,000 ms), three-part
		// q1 SKUs get 92 days (7,948,800,000 ms), and any other shape gets one day. For example a
		// three-part y1 promo with base time T expires at T + 31,622,400,000.
		if (3 == len && parts[1].equals("y1")) {
			dv = 366L * 24 * 3600 * 1000L;
		} else if (isYear) {
			dv = 366L * 24 * 3600 * 1000L;
		} else if (3 == len && parts[1].equals("q1")) {
			dv = 92L * 24 * 3600 * 1000L;
		} else {
			dv = 24L * 3600 * 1000L;
		}
		return purTime + dv;
	}

	/**
	 * Shows the original price struck through and the saving percent, both upper-cased in the app
	 * locale and wrapped in parentheses, when the sale price saves at least 5 percent. A zero base
	 * price returns early, which also keeps the division below from dividing by zero.
	 */
	public static void showDiscount(LicWnd wnd, TextView view, ProductDetails basePriceInfo,
			ProductDetails salePriceInfo) {
		final long basePrice = PriceUtils.getPriceMicros(basePriceInfo);
		final long salePrice = PriceUtils.getPriceMicros(salePriceInfo);
		if (basePrice == 0L) {
			return;
		}
		// saving in whole percent, rounded
		final int discount = (int) ((double) (basePrice - salePrice) / basePrice * 100.0 + 0.5);
		// Example: base 10,000,000 micros and sale 7,490,000 give 25.1 + 0.5 = 25.6, cast to 25,
		// so 25% is shown; a sale at 9,600,000 gives 4.5, cast to 4, and the view is left
		// untouched.
		if (discount < 5) {
			return;
		}
		final String saveStr = wnd.getString(R.string.wnd_lic_save_percent, discount + "%");
		try {
			final Locale locale = LocaleHelper.getCurrentLocale();
			String currencyCode = null;
			// The currency code comes from the one-time offer for in-app products, or from the
			// first pricing phase of the offer PriceUtils.pickOffer chooses for subscriptions.
			if ("inapp".equals(salePriceInfo.getProductType())) {
				final ProductDetails.OneTimePurchaseOfferDetails offer = salePriceInfo.getOneTimePurchaseOfferDetails();
				if (null != offer) {
					currencyCode = offer.getPriceCurrencyCode();
				}
			} else {
				final List<ProductDetails.SubscriptionOfferDetails> offers = salePriceInfo.getSubscriptionOfferDetails();
				if (null != offers) {
					currencyCode = PriceUtils.pickOffer(offers).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
				}
			}
			// When no code was found or the code is not a known currency, Currency.getInstance
			// throws and the catch leaves the view as it was; an empty symbol falls back to a
			// dollar sign.
			final String symbol = Currency.getInstance(currencyCode).getSymbol();
			final String currencySymbol = TextUtils.isEmpty(symbol) ? "$" : symbol;
			final NumberFormat nf = NumberFormat.getNumberInstance();
			nf.setMaximumFractionDigits(2);
			// Micros are divided by one million to get the major unit, with at most two fraction
			// digits, so 10,000,000 shows as 10 and 12,990,000 as 12.99.
			final String origStr = wnd.getString(R.string.wnd_lic_orig_price,
					currencySymbol + nf.format(basePrice / 1E06F));
			final SpannableStringBuilder sb = new SpannableStringBuilder();
			sb.append('(');
			// The strikethrough covers only the original-price text, from just after the opening
			// parenthesis to the end of that text, not the saving part appended afterwards.
			final int strikeStart = sb.length();
			sb.append(origStr.toUpperCase(locale));
			sb.setSpan(new StrikethroughSpan(), strikeStart, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			sb.append(" | ").append(saveStr.toUpperCase(locale)).append(')');
			view.setText(sb);
			view.setVisibility(View.VISIBLE);
		} catch (Exception ex) {
		}
	}

	/**
	 * Adds each non-empty promo SKU to BillingManager's shared knownProductIds, creating the set on
	 * first use. Holding the BillingManager class lock keeps the create-then-add steps from
	 * interleaving with other code that takes the same lock.
	 */
	public static void registerPromoSkus() {
		final String[] skuList = PROMO_SKUS;
		synchronized (BillingManager.class) {
			if (skuList != null) {
				if (BillingManager.knownProductIds == null) {
					BillingManager.knownProductIds = new MutableScatterSet<>();
				}

				for (final String sku : skuList) {
					if (TextUtils.isEmpty(sku)) {
						continue;
					}
					BillingManager.knownProductIds.add(sku);
				}
			}
		}
	}

	/**
	 * Builds the four product rows from one shared row layout, finding each row's widgets by the
	 * same ids and setting its title, summary and extra text. The hb fragment is looked up by tag
	 * before one is added, so a recreated activity reuses the existing fragment.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.wnd_lic);
		final View rootView = requireView(R.id.root_view);
		final View contentView = requireView(R.id.content_view);
		ShowTransparentNavigationBar(rootView, contentView);

		SetSupportActionBar(R.id.action_bar);
		final Intent intent = getIntent();
		final ComponentName comp = (ComponentName)
				DateFormatHelper.getParcelableExtraCompat(intent, EXTRA_COMPONENT, ComponentName.class);
		FragmentManager fm = getSupportFragmentManager();
		// This tag must equal the one passed to the add transaction below, or each recreation
		// would add another hb.
		androidx.fragment.app.Fragment frgWnd = fm.findFragmentByTag("com.lorsaza.gphone.uninstaller.wnd.LicWnd$hb");
		if (null == frgWnd) {
			frgWnd = new hb();
			final FragmentTransaction fragmentTransaction = fm.beginTransaction();
			fragmentTransaction
					.add(frgWnd, "com.lorsaza.gphone.uninstaller.wnd.LicWnd$hb");
			TransactionCommitter.commit(this, fragmentTransaction);
		}
		// Assigned on every create, from either the found or the new fragment; the menu, dialog
		// and restore handlers use it without a null check.
		mHbFragment = (hb) frgWnd;
		mBottomView = requireView(R.id.bottom_view);
		mMonthlyRow = requireView(R.id.monthly_row);
		{
			final View itemRow = mMonthlyRow;
			TextView title = (TextView) ViewFinder3.find(itemRow, R.id.line_title);
			TextView summary = (TextView) ViewFinder3.find(itemRow, R.id.line_summary);
			mMonthlyPrice = (TextView) ViewFinder3.find(itemRow, R.id.price);
			TextView addlInfo = (TextView) ViewFinder3.find(itemRow, R.id.addl_info);
			mMonthlyExpiryTime = (TextView) ViewFinder3.find(itemRow, R.id.expiry_time);
			mMonthlyButton = (Button) ViewFinder3.find(itemRow, R.id.buy_button);

			title.setText(R.string.item_title_monthly);
			summary.setText(R.string.item_summary_all);
			addlInfo.setText(R.string.item_addl_info_monthly);
		}
		mLifetimeRow = requireView(R.id.lifetime_row);
		{
			final View itemRow = mLifetimeRow;
			TextView title = (TextView) ViewFinder3.find(itemRow, R.id.line_title);
			TextView summary = (TextView) ViewFinder3.find(itemRow, R.id.line_summary);
			mLifetimePrice = (TextView) ViewFinder3.find(itemRow, R.id.price);
			TextView addlInfo = (TextView) ViewFinder3.find(itemRow, R.id.addl_info);
			mLifetimeExpiryTime = (TextView) ViewFinder3.find(itemRow, R.id.expiry_time);
			mLifetimeButton = (Button) ViewFinder3.find(itemRow, R.id.buy_button);

			title.setText(R.string.item_title_lifetime);
			summary.setText(R.string.item_summary_all);
			addlInfo.setText(R.string.item_addl_info_lifetime);
		}
		mYearlyRow = requireView(R.id.yearly_row);
		{
			final View itemRow = mYearlyRow;
			TextView title = (TextView) ViewFinder3.find(itemRow, R.id.line_title);
			TextView summary = (TextView) ViewFinder3.find(itemRow, R.id.line_summary);
			mYearlyPrice = (TextView) ViewFinder3.find(itemRow, R.id.price);
			TextView addlInfo = (TextView) ViewFinder3.find(itemRow, R.id.addl_info);
			mYearlyExpiryTime = (TextView) ViewFinder3.find(itemRow, R.id.expiry_time);
			mYearlyRowButton = (Button) ViewFinder3.find(itemRow, R.id.buy_button);

			title.setText(R.string.item_title_yearly);
			summary.setText(R.string.item_summary_all);
			addlInfo.setText(R.string.item_addl_info_yearly);
		}
		mPromoRow = requireView(R.id.promo_row);
		{
			final View itemRow = mPromoRow;
			TextView title = (TextView) ViewFinder3.find(itemRow, R.id.line_title);
			TextView summary = (TextView) ViewFinder3.find(itemRow, R.id.line_summary);
			mPromoPriceText = (TextView) ViewFinder3.find(itemRow, R.id.price);
			TextView addlInfo = (TextView) ViewFinder3.find(itemRow, R.id.addl_info);
			mPromoExpiryTime = (TextView) ViewFinder3.find(itemRow, R.id.expiry_time);
			mPromoButton = (Button) ViewFinder3.find(itemRow, R.id.buy_button);

			title.setText(R.string.item_title_promo);
			summary.setText(R.string.item_summary_promo);
			addlInfo.setText(R.string.item_addl_info_promo);
		}
		mQuarterlyButton = (Button) requireView(R.id.quaterly_button);
		mYearlyButton = (Button) requireView(R.id.yearly_button);

		mNoticeWebView = (SubsNoticeWebView) requireView(R.id.notice_webview);
		// Interstitial lifecycle observation happens only when AdInterstitialManager judges the
		// launching component assignable to MainWnd2; a missing extra leaves comp null.
		if (AdInterstitialManager.Companion.isAssignableComponent(comp, MainWnd2.class)) {
			AdInterstitialManager.GetInstance().observeLifecycle(this);
		}

		// Back goes back inside the notice page while it can (the web view enables the callback).
		mNoticeWebView.backNavButton = new NoticeBack(mNoticeWebView);
		getOnBackPressedDispatcher().addCallback(this, mNoticeWebView.backNavButton);
		// The two standalone buttons share PurchaseClickListener and are told apart by its mode
		// byte, 0 for the quarterly button and 1 for the yearly one.
		mMonthlyButton.setOnClickListener(new Y1SubsClickListener(this));
		mLifetimeButton.setOnClickListener(new Q1SubsClickListener(this));
		mYearlyRowButton.setOnClickListener(new M1SubsClickListener(this));
		mPromoButton.setOnClickListener(new Level1PurchaseClickListener(this));
		mQuarterlyButton.setOnClickListener(new PurchaseClickListener(this, (byte) 0));
		mYearlyButton.setOnClickListener(new PurchaseClickListener(this, (byte) 1));
		mNoticeText = (TextView) requireView(R.id.notice_txt);
		mTermsText = (TextView) requireView(R.id.terms_txt);
		yearlyView = mMonthlyRow;
		yearlyPriceView = mMonthlyPrice;
		yearlyWasSaveView = mMonthlyExpiryTime;
		yearlyBuyButton = mMonthlyButton;
		quarterlyView = mLifetimeRow;
		quarterlyPriceView = mLifetimePrice;
		quarterlyWasSaveView = mLifetimeExpiryTime;
		quarterlyBuyButton = mLifetimeButton;
		monthlyView = mYearlyRow;
		monthlyPriceView = mYearlyPrice;
		monthlyWasSaveView = mYearlyExpiryTime;
		monthlyBuyButton = mYearlyRowButton;
		perpetualView = mPromoRow;
		perpetualPriceView = mPromoPriceText;
		perpetualWasSaveView = mPromoExpiryTime;
		perpetualBuyButton = mPromoButton;
		buttonsContainer = mBottomView;
		subsNoticeView = mNoticeWebView;
		desc1View = mNoticeText;
		desc2View = mTermsText;
		learnMoreButton = requireView(R.id.learn_more_button);
		errorLearnMoreButton = requireView(R.id.error_learn_more_button);

		refreshLicenseState(this, null);
		mRestorePending = false;
		if (null != savedInstanceState) {
			mRestorePending = savedInstanceState.getBoolean(STATE_RESTORE_PENDING, false);
		}
		// The review prompt runs only on a fresh start, so recreating the activity after a
		// rotation does not prompt again.
		if (null == savedInstanceState) {
			ReviewPrompter.maybePrompt(this);
		}
	}

	@Override
	public final void onDialogCancelled(String dlgTag) {}

	public final void onInterstitialResult(boolean isSuccess) {}

	public final String getScreenPath() {
		return "/Lic";
	}

	/**
	 * Confirming the cancel-order dialog consumes the purchase pickActivePurchase chooses; other
	 * tags, or no chosen purchase, do nothing.
	 */
	@Override
	public final void onDialogConfirmed(String dlgTag) {
		if ("cancel_order_dlg".equals(dlgTag)) {
			final Purchase2 entry = pickActivePurchase(getPurchases());
			if (null != entry) {
				mHbFragment.consumePurchase(entry);
			}
		}
	}

	@Override
	public final AdManager CreateAdManager() {
		return null;
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		InflateMenu(R.menu.lic, menu);
		return true;
	}

	/**
	 * Restore is enabled only while hb.isBillingReady holds. The cancel-order item is updated only
	 * when the system setting read below equals 1, and then shown only for a chosen purchase that
	 * is active; any failure to read the setting counts as off.
	 */
	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		if (IsOnCreateOptionsMenuCalled() && menu.size() > 0) {
			final MenuItem menuRestore = menu.findItem(R.id.menu_lic_restore);
			if (null != menuRestore) {
				menuRestore.setEnabled(mHbFragment.isBillingReady());
			}
			boolean enableCancelOrder;
			try {
				enableCancelOrder = (1 == Settings.System.getInt(getContentResolver(),
						"azsoft_enable_cancel_order", 0));
			} catch (Exception ex) {
				enableCancelOrder = false;
			}
			if (enableCancelOrder) {
				final MenuItem menuCancelOrder = menu.findItem(R.id.menu_order);
				if (null != menuCancelOrder) {
					final Purchase2 entry = pickActivePurchase(getPurchases());
					menuCancelOrder.setVisible(null != entry && entry.isPurchased());
				}
			}
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		final int itemId = item.getItemId();
		if (R.id.menu_purchase_list == itemId) {
			if (IsWndInvalid()) {
				return true;
			}
			FragmentManager fm = getSupportFragmentManager();
			// The purchase-list dialog is shown only when none with this tag is attached, so
			// repeated taps do not stack dialogs.
			androidx.fragment.app.Fragment frag = fm.findFragmentByTag("com.lorsaza.gphone.uninstaller.wnd.LicWnd$dhl");
			if (null == frag && !fm.isStateSaved()) {
				final Fragment dlg = new Fragment();
				dlg.show(fm, "com.lorsaza.gphone.uninstaller.wnd.LicWnd$dhl");
			}
			return true;
		} else if (R.id.menu_lic_restore == itemId) {
			restorePurchases();
			return true;
		} else if (R.id.menu_order == itemId) {
			// Its confirmation returns through onDialogConfirmed under the cancel_order_dlg tag,
			// which must match the tag passed below.
			final String title = getString(R.string.cancel_order);
			final String msg = getString(R.string.confirm_cancel_order);
			final String btn = getString(android.R.string.cancel);
			ExceptionUtils.newAlertDialog(this, "cancel_order_dlg", null, title,
					msg, btn);
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Ad display is posted only on the first resume of fragments counted for this activity
	 * instance.
	 */
	@Override
	public final void onResumeFragments() {
		super.onResumeFragments();
		if (GetResumeFragmentsCalledCount() == 1) {
			AdInterstitialManager.Companion.postAdDisplay(this);
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(STATE_RESTORE_PENDING, mRestorePending);
	}

	/**
	 * The license is recomputed once more before teardown. A pending restore triggers the restart
	 * only when the activity is really finishing, since during a configuration change the flag
	 * reaches the new instance through onSaveInstanceState.
	 */
	@Override
	public final void onDestroy() {
		refreshLicenseState(this, null);

		InterstitialAdController.removeListener(this);
		if (!isChangingConfigurations()) {
			if (mRestorePending) {
				ProcessRestarter.restart(this, 0, true, null);
			}
		}
		super.onDestroy();
	}

	/**
	 * Ignored until billing is ready. Otherwise it marks a restore as pending, re-evaluates the
	 * license from cached purchases and reruns the inventory query, telling the user with a toast.
	 */
	public final void restorePurchases() {
		if (!mHbFragment.isBillingReady()) {
			return;
		}
		mRestorePending = true;
		refreshLicenseState(this, null);

		DebugLog.log(this, "restore transaction");
		querySkuDetails(mHbFragment);
		Toast.makeText(this, getText(R.string.wnd_lic_restoring), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Builds the in-app and subscription SKU lists, then runs one InventoryQueryTask through the
	 * fragment's BillingHelper with a LicQueryCallback that holds the fragment weakly. When the
	 * fragment has no LicWnd or billing is not ready, nothing is queried and no refresh is
	 * scheduled.
	 */
	public static void querySkuDetails(hb frg) {
		final List<String> v2InAppSkuList, v2SubsSkuList;

		v2InAppSkuList = new ArrayList<String>();
		v2SubsSkuList = new ArrayList<String>();
		// Each subscription group is added as its current literal, then its array, then its
		// original SKU.
		v2SubsSkuList.add("y1_2025_100_subs");
		Collections.addAll(v2SubsSkuList, YEARLY_SKUS);
		v2SubsSkuList.add("y1_2016_original_subs");
		v2SubsSkuList.add("q1_2025_100_subs");
		Collections.addAll(v2SubsSkuList, QUARTERLY_SKUS);
		v2SubsSkuList.add("q1_2017_original_subs");
		v2SubsSkuList.add("m1_2025_100_subs");
		Collections.addAll(v2SubsSkuList, MONTHLY_SKUS);
		v2SubsSkuList.add("m1_2018_original_subs");
		// Lifetime and promo SKUs go in the in-app list; the yearly, quarterly and monthly groups
		// go in the subscription list.
		v2InAppSkuList.add("level1_2016");
		Collections.addAll(v2InAppSkuList, LIFETIME_SKUS);
		v2InAppSkuList.add("level1_2016_original");
		Collections.addAll(v2InAppSkuList, PROMO_SKUS);
		
		final LicWnd wnd = frg.getLicWnd();
		if ((null == wnd) || !frg.isBillingReady()) {
			return;
		}
		// The weak reference lets the query callback run after the fragment is gone without
		// keeping the fragment alive.
		final WeakReference<hb> wRef = new WeakReference<hb>(frg);
		final BillingHelper billingHelper = frg.billingHelper;
		final LicQueryCallback queryCb = new LicQueryCallback(wRef, billingHelper);
		if (null != billingHelper.billingManager) {
			billingHelper.billingManager.postTask(new InventoryQueryTask(billingHelper, v2InAppSkuList,
					v2SubsSkuList, queryCb, (byte) 6));
		}
		// A refresh is posted even when billingManager is null and no query ran.
		frg.scheduleRefresh();
	}

	/** logPurchaseResult under the name the purchase-flow callback (ResolvedFlags.launchPurchase) uses. */
	public static void handlePurchase(Context ctx, Purchase2 entry, int purchaseType) {
		logPurchaseResult(ctx, entry, purchaseType);
	}

	/**
	 * Logs one line per purchase with a type letter (0 gives p, 1 gives q, 2 gives c, others ?)
	 * and the state name, plus the raw JSON when BillingManager rejects the purchase. For types 0
	 * and 2, or any inactive entry, it then classifies the SKU; an active lifetime or subscription
	 * purchase may prompt for a review, and a promo never does.
	 */
	public static void logPurchaseResult(Context ctx, Purchase2 entry,
			int purchaseType) {
		if (null == entry) {
			return;
		}
		final Purchase pInfo = entry.purchase;
		final String purchaseTypeStr = (purchaseType == 0 ? "p" : (purchaseType == 1 ? "q"
		: (purchaseType == 2 ? "c" : "?")));
		final String orderId = entry.getOrderId();
		final String sku = entry.productId;

		final int state = pInfo.getPurchaseState();
		final String stateStr;
		// State codes map 1 to PURCHASED, 0 to UNSPECIFIED_STATE and 2 to PENDING; dhl repeats the
		// same mapping.
		if (state == 1) {
			stateStr = "PURCHASED";
		} else if (state == 0) {
			stateStr = "UNSPECIFIED_STATE";
		} else if (state == 2) {
			stateStr = "PENDING";
		} else {
			stateStr = "UNKNOWN(" + state + ")";
		}
		DebugLog.logWithTime(ctx, purchaseTypeStr + " #" + orderId + "(" + sku + "): " + stateStr,
				pInfo.getPurchaseTime());
		if (!BillingManager.isPurchaseValid(entry)) {
			final String jsonStr;
			if (pInfo.getOriginalJson() != null) {
				jsonStr = pInfo.getOriginalJson();
			} else {
				jsonStr = "{}";
			}
			DebugLog.log(ctx, "? " + jsonStr);
		}
		if (purchaseType == 0 || purchaseType == 2 || !entry.isPurchased()) {
			final Map referrerMap = InstallReferrerHelper.parseReferrer(ctx);
			if (null != referrerMap) {
				String infoStr = (String) referrerMap.get("utm_source");
				if (null != infoStr) {
					infoStr.length();
				}
			}
			final boolean isActive = entry.isPurchased();
			final String alphaSku = entry.productId;
			final boolean isLifetimeEntry = isLifetimeSku(alphaSku);

			final boolean isYearlyEntry = isYearlySku(alphaSku);
			final boolean isQuarterlyEntry = isQuarterlySku(alphaSku);
			final boolean isMonthlyEntry = isMonthlySku(alphaSku);
			isPromoSku(alphaSku);
			// notePurchase needs an entry that is both active and valid, while the review prompt
			// below needs only an active entry in a lifetime or subscription group.
			if (isActive && BillingManager.isPurchaseValid(entry)) {
				entry.getOrderId();
				getSkuName(alphaSku);
				ReviewPrompter.notePurchase();
			}
			if (isActive) {
				if (isLifetimeEntry || isYearlyEntry || isQuarterlyEntry || isMonthlyEntry) {
					ReviewPrompter.maybePrompt(ctx);
				}
			}
		}
	}

	/**
	 * Checks the groups in a fixed order and returns the raw SKU when none matches, so unknown
	 * SKUs still print in the list dialog.
	 */
	public static String getSkuName(String sku) {
		if (isLifetimeSku(sku)) {
			return "Lifetime PRO license";
		}
		if (isYearlySku(sku)) {
			return "Yearly subscription";
		}
		if (isQuarterlySku(sku)) {
			return "Quarterly subscription";
		}
		if (isMonthlySku(sku)) {
			return "Monthly subscription";
		}
		if (isPromoSku(sku)) {
			return "Promo PRO license";
		}
		return sku;
	}

	/**
	 * Each is*Sku test compares exactly and case-sensitively, and calls equals on sku, so sku must
	 * not be null.
	 */
	public static boolean isLifetimeSku(String sku) {
		if (sku.equals("level1_2016")) {
			return true;
		}
		for (String itemSku : LIFETIME_SKUS) {
			if (sku.equals(itemSku)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isYearlySku(String sku) {
		if (sku.equals("y1_2025_100_subs")) {
			return true;
		}
		for (String itemSku : YEARLY_SKUS) {
			if (sku.equals(itemSku)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isQuarterlySku(String sku) {
		if (sku.equals("q1_2025_100_subs")) {
			return true;
		}
		for (String itemSku : QUARTERLY_SKUS) {
			if (sku.equals(itemSku)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isMonthlySku(String sku) {
		if (sku.equals("m1_2025_100_subs")) {
			return true;
		}
		for (String itemSku : MONTHLY_SKUS) {
			if (sku.equals(itemSku)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Unlike the other tests there is no extra literal here; only entries of PROMO_SKUS count.
	 */
	public static boolean isPromoSku(String sku) {
		for (String itemSku : PROMO_SKUS) {
			if (sku.equals(itemSku)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sorts the items BillingHelper returns with ComparatorByName mode 12 and hands them back
	 * read-only. An empty result becomes null, which pickActivePurchase and refreshLicenseState
	 * treat as no purchase.
	 */
	public static List getPurchases() {
		final BillingHelper billingHelper = BillingHelper.getInstance();
		final ArrayList purchases = billingHelper.getPurchasedItems();
		purchases.sort(new ByProductId());
		final List unmod = Collections.unmodifiableList(purchases);
		return (!unmod.isEmpty()) ? unmod : null;
	}

	public static Purchase2 getActivePurchase() {
		return pickActivePurchase(getPurchases());
	}

	/**
	 * Returns null at once when LicenseState already reports a license. Otherwise it scans the
	 * list once per group in the order lifetime, yearly, quarterly, monthly, unexpired promo, and
	 * returns the first match of the first group that has one. Non-promo entries are returned
	 * whatever their state, so callers still test isActive.
	 */
	public static Purchase2 pickActivePurchase(List purchases) {
		final boolean isLicensed = LicenseState.INSTANCE.isLicensed(ObjectUtils.createDefault());
		if (isLicensed) {
			return null;
		}
		if (null == purchases || purchases.isEmpty()) {
			return null;
		}
		final List<Purchase2> entries = (List<Purchase2>) purchases;
		final Iterator<Purchase2> it = entries.iterator();
		while (it.hasNext()) {
			final Purchase2 entry = it.next();
			if (isLifetimeSku(entry.productId)) {
				return entry;
			}
		}

		for (final Purchase2 entry : entries) {
			if (isYearlySku(entry.productId)) {
				return entry;
			}
		}
		for (final Purchase2 entry : entries) {
			if (isQuarterlySku(entry.productId)) {
				return entry;
			}
		}
		for (final Purchase2 entry : entries) {
			if (isMonthlySku(entry.productId)) {
				return entry;
			}
		}
		// Expired promos are passed over; for example a one-day promo whose base time was 25 hours
		// ago is skipped and the method returns null.
		for (final Purchase2 entry : entries) {
			final String sku = entry.productId;
			if (isPromoSku(sku) && !isExpired(entry)) {
				return entry;
			}
		}
		return null;
	}

	/**
	 * Recomputes the PRO flags in LicenseState from purchases, or from getPurchases when purchases
	 * is null. The package signature's hashCode must equal the fixed value below; if it does not,
	 * both flags are cleared, proOverride is set and no purchase is examined.
	 */
	public static void refreshLicenseState(Context context, List purchases) {
		final boolean useAltPkgSig = LicenseHelper.isEnabled();
		final int expectedHash = -1105923880;
		int actualHash = 0;
		if (useAltPkgSig) {
			if (java.util.Objects.hashCode(LicenseHelper.getSignature(context)) == expectedHash) {
				actualHash = expectedHash;
			}
		} else {
			// The app's real signing certificate, read from PackageManager (null unless exactly one).
			final Signature sig = ProcessHelper.getSignature(context);
			if ((null != sig) && (sig.hashCode() == expectedHash)) {
				actualHash = expectedHash;
			}
		}

		if (actualHash != expectedHash) {
			synchronized (LicenseState.class) {
				final LicenseState state = LicenseState.INSTANCE;
				state.proActive.set(false);
				state.proFlag.set(false);
				state.proOverride.set(true);
				return;
			}
		}
		boolean isUpdated;
		synchronized (LicenseState.class) {
			final LicenseState state = LicenseState.INSTANCE;
			// When LicenseState already reports a license, nothing is recomputed and no update is
			// sent.
			if (!state.isLicensed(context)) {
				Purchase2 entry;
				if (null == purchases) {
					entry = getActivePurchase();
				} else {
					entry = pickActivePurchase(purchases);
				}
				// A license needs a chosen entry that is active and has a positive expiry time;
				// proActive and proFlag are always written together with this one result.
				final boolean isLicensed = (null != entry) && entry.isPurchased()
						&& entry.purchase.getPurchaseTime() > 0;
				// Computed before the writes, so it is true when either stored flag differed from
				// the new result.
				final boolean changed = isLicensed != state.proFlag.get() || isLicensed != state.proActive.get();
				state.proActive.set(isLicensed);
				state.proFlag.set(isLicensed);
				isUpdated = changed;
			} else {
				return;
			}
		}

		// The update request goes out after the lock is released, and only when a flag changed,
		// the default config from ObjectUtils is enabled and MyBpIpcProvider reports the app
		// ready.
		if (isUpdated) {
			if (ObjectUtils.createDefault().created && MyBpIpcProvider.isAppReady()) {
				IpcHandler.send(context, MyBpIpcProvider.getBaseUri(context),
						"RequestToUpdatePurchasedProLicenseFlag", null);
			}
		}
	}

	/**
	 * Fragment that holds the BillingHelper reference for the screen and issues its billing calls.
	 * It reaches its activity through getLicWnd, every billing method checks that result and
	 * isBillingReady first, and most of them end by posting a refresh 150 ms later.
	 */
	/** Orders purchases by product id. */
	public static final class ByProductId implements java.util.Comparator<Object> {
		@Override
		public int compare(Object a, Object b) {
			return String.valueOf(((Purchase2) a).productId).compareTo(String.valueOf(((Purchase2) b).productId));
		}
	}

	/** Goes back inside the subscription notice page; enabled while the page can go back. */
	public static final class NoticeBack extends androidx.activity.OnBackPressedCallback {
		public final SubsNoticeWebView webView;

		public NoticeBack(SubsNoticeWebView webView) {
			super(false);
			this.webView = webView;
		}

		@Override
		public void handleOnBackPressed() {
			if (webView.canGoBack()) {
				webView.goBack();
			}
		}
	}

	/**
	 * Brings the screen up to date with the licence and billing state (posted 150 ms after billing
	 * calls): LicViewUpdater fills the rows; the two standalone buttons buy the products of the
	 * yearly and quarterly buy buttons and follow them.
	 */
	public static final class Refresh implements Runnable {
		public final LicWnd wnd;

		public Refresh(LicWnd wnd) {
			this.wnd = wnd;
		}

		@Override
		public void run() {
			if (wnd.IsWndInvalid()) {
				return;
			}
			new LicViewUpdater(wnd).run();
			wnd.mYearlyButton.setEnabled(wnd.yearlyBuyButton.isEnabled());
			wnd.mQuarterlyButton.setEnabled(wnd.quarterlyBuyButton.isEnabled());
			wnd.invalidateOptionsMenu();
		}
	}

	/** A purchase was consumed (cancel-order): the purchase list is read again. */
	public static final class ConsumeDone implements ConsumeResponseListener {
		public final WeakReference<hb> fragmentRef;

		public ConsumeDone(WeakReference<hb> fragmentRef) {
			this.fragmentRef = fragmentRef;
		}

		@Override
		public void onConsumeResponse(BillingResult result, String token) {
			final hb frag = fragmentRef.get();
			if (frag == null) {
				return;
			}
			final LicWnd wnd = frag.getLicWnd();
			if (wnd != null) {
				DebugLog.log(wnd, "consume " + token + ": " + result.getResponseCode());
				if (Trace2.isOk(result) && frag.billingHelper != null) {
					frag.billingHelper.queryInventory(null);
				}
			}
			frag.scheduleRefresh();
		}
	}

	public static final class hb extends BaseFragment3 {

		public static final int DEFAULT_FLAGS = 0;
		public BillingHelper billingHelper;

		/**
		 * Returns null whenever the host activity is not a LicWnd.
		 */
		public final LicWnd getLicWnd() {
			final FragmentActivity activity = getActivity();
			if (activity instanceof LicWnd) {
				return (LicWnd) activity;
			}
			return null;
		}

		@Override
		public final void onResume() {
			super.onResume();
			scheduleRefresh();
		}

		/**
		 * billingHelper is assigned only here and only when a LicWnd hosts the fragment; until
		 * then isBillingReady returns false. A query runs at once when billing is available.
		 */
		@Override
		public final void onCreate(Bundle state) {
			setRetainInstance(true);
			super.onCreate(state);
			final LicWnd wnd = getLicWnd();
			if (null == wnd) {
				return;
			}
			billingHelper = BillingHelper.getInstance();
			if (billingHelper.isBillingAvailable()) {
				querySkuDetails(this);
			}
			scheduleRefresh();
		}

		/**
		 * Requires a billingHelper whose billing is available and whose billingManager is either
		 * absent or has connected set to false.
		 */
		public final boolean isBillingReady() {
			return (null != billingHelper) && billingHelper.isBillingAvailable()
					&& ((null == billingHelper.billingManager) || !billingHelper
							.billingManager.isConnecting);
		}

		/**
		 * Starts a purchase of sku, passing prevSKU into the details request. Returns false only
		 * without a LicWnd or ready billing; otherwise it returns true even when nothing launched
		 * because billingManager is null. Cached product details launch the flow directly, while
		 * missing details first send a request handled by a ProductDetailsCallback.
		 */
		public final boolean purchaseSku(String sku, String prevSKU) {
			final LicWnd wnd = getLicWnd();
			if ((null == wnd) || !isBillingReady()) {
				return false;
			}
			final WeakReference<hb> wRef = new WeakReference<hb>(this);
			final BillingHelper helper = billingHelper;
			final LicRestoreCallback licCb = new LicRestoreCallback(wRef);
			final BillingManager manager = helper.billingManager;
			if (null != manager) {
				// A non-null pendingPurchaseCallback means a flow is running; the new callback is
				// stored only when none is pending.
				if (null != helper.currentScreen) {
					// a purchase flow is already running, report to the new callback right away
					new Handler(Looper.getMainLooper()).post(new PurchaseCallbackTask(helper, licCb, (byte) 2, false));
				} else {
					helper.currentScreen = licCb;
					final ProductDetails details = (ProductDetails) manager.skuDetailsCache.get(sku);
					if (null == details) {
						final ArrayList<String> skuList = new ArrayList<String>();
						skuList.add(sku);
						final ProductDetailsCallback detailsCb = new ProductDetailsCallback(manager, sku, wnd, (byte) 17);
						manager.postTask(new BillingRequest(manager, skuList, prevSKU, detailsCb));
					} else {
						final WeakReference<LicWnd> wndRef = new WeakReference<LicWnd>(wnd);
						manager.postTask(new PurchaseLaunchTask(manager, wndRef, sku, details));
					}
				}
			}

			scheduleRefresh();
			return true;
		}

		/**
		 * Posts a RefreshRunnable to the activity after 150 ms. It does nothing without a LicWnd,
		 * and any throwable is caught, so callers need no checks of their own.
		 */
		public final void scheduleRefresh() {
			try {
				final blBaseGgFrgWnd wnd = getLicWnd();
				if (null != wnd) {
					wnd.PostDelayed(new Refresh((LicWnd) wnd), 150L);
				}
			} catch (Throwable tr) {
			}
		}

		/**
		 * Consumes a purchase by its token, read from the token key or else purchaseToken in the
		 * purchase JSON. Each token is added to billingManager.consumedTokens before the request
		 * goes out, so a second call for the same token only schedules a refresh, whatever the
		 * first request's outcome.
		 */
		public final void consumePurchase(Purchase2 entry) {
			if ((null == getLicWnd()) || !isBillingReady()) {
				return;
			}
			final WeakReference<hb> wRef = new WeakReference<hb>(this);
			final BillingHelper helper = billingHelper;
			final BillingManager manager = helper.billingManager;
			if (null != manager) {
				final ConsumeDone resultCb = new ConsumeDone(wRef);
				String token = entry.purchase.getPurchaseToken();
				if (token == null) {
					token = "nil";
				}
				// consume each purchase token only once
				final MutableScatterSet consumed = manager.queuedTokens;
				if (consumed == null) {
					manager.queuedTokens = new MutableScatterSet<>();
				} else if (consumed.contains(token)) {
					scheduleRefresh();
					return;
				}
				manager.queuedTokens.add(token);
				manager.postTask(new BillingRequest(manager, token, resultCb, entry));
			}
			scheduleRefresh();
		}
	}

	/**
	 * Dialog fragment that lists every purchase BillingHelper returns, numbered from 1 in
	 * ComparatorByName mode 12 order, with its state, SKU name and purchase-info time.
	 */
	public static final class Fragment extends BaseDialogFragment {

		public static final int DEFAULT_FLAGS = 0;

		@Override
		public final Dialog onCreateDialog(Bundle arg1) {
			final StringBuilder sb = new StringBuilder();
			final Context ctx = requireContext();
			final ArrayList purchases = BillingHelper.getInstance().getPurchasedItems();
			purchases.sort(new ByProductId());
			int index = 0;
			for (final Iterator it = Collections.unmodifiableList(purchases).iterator(); it.hasNext();) {
				final Purchase2 entry = (Purchase2) it.next();
				final String sku = entry.productId;
				final Purchase pInfo = entry.purchase;
				if (index != 0) {
					sb.append("\n\n");
				}
				++index;
				sb.append(index);
				sb.append(". ");

				String stateStr;
				// Promo entries that isExpired reports are labelled EXPIRED in place of their
				// stored state.
				if (isPromoSku(entry.productId) && LicWnd.isExpired(entry)) {
					stateStr = "EXPIRED";
				} else {
					final int state = pInfo.getPurchaseState();
					if (state == 1) {
						stateStr = "PURCHASED";
					} else if (state == 0) {
						stateStr = "UNSPECIFIED_STATE";
					} else if (state == 2) {
						stateStr = "PENDING";
					} else {
						stateStr = "UNKNOWN(" + state + ")";
					}
				}
				sb.append(stateStr);
				sb.append(" ");
				sb.append(getSkuName(sku));
				sb.append(", ");
				sb.append(DateUtils.formatDateTime(ctx, pInfo.getPurchaseTime(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
								| DateUtils.FORMAT_ABBREV_ALL));
				// Promo entries also print their computed end time, except the never-expiring
				// level1 kind, whose end is Long.MAX_VALUE.
				if (isPromoSku(sku)) {
					final long expTime = LicWnd.getExpiryTime(entry);
					if (expTime != Long.MAX_VALUE) {
						sb.append(" - ");
						sb.append(DateUtils.formatDateTime(ctx, expTime,
								DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
										| DateUtils.FORMAT_ABBREV_ALL));
					}
				}
			}
			// With no purchases at all the message is the empty-list text instead of a numbered
			// list.
			if (index == 0) {
				sb.append(getString(R.string.wnd_lic_empty_list));
			}
			return DialogBuilders.createDialogBuilder(ctx).setTitle(R.string.wnd_lic_list_dlg_title)
					.setMessage(sb.toString()).setPositiveButton(R.string.close, null).create();
		}
	}
}
