/*
 * Holds three or four untyped slots whose meaning is set by the constructor used: a package
 * snapshot, a usage-category chart binding, a notification-permission request, or one step of a
 * billing query chain. The billing handlers chain queries through a LinkedList of
 * alternating product type and product list, sharing one result list across steps. Each step pops
 * a pair and posts a BillingQueryTask with a new holder built on the same list, queue and
 * callback. When the queue is empty, every purchase gathered is reported at once.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.collection.ArraySet;

import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.android.billingclient.api.BillingResult;
import com.lorsaza.gphone.playbilling.BillingManager;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.Usage.UsageLogCategoryViewFrg;
import com.lorsaza.gphone.uninstaller.widget.PieChartView;
import com.lorsaza.gphone.uninstaller.wnd.LogLoadCallback;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Holds state shared by several callbacks; the meaning of each field depends on the constructor used.
 */
public final class CategoryViewHolder implements BillingResultListener, Resettable {

    public final Object items;
    public final Object pending;
    public final Object callback;
    public Object owner;

    public CategoryViewHolder() {
        PackageRegistry cache = PackageRegistry.getInstance();
        final int size;
        synchronized (cache) {
            // The size read here only sets the initial capacity; the lists are copied under a
            // second lock and may have changed size in between.
            size = ((LinkedList) cache.timestamps).size();
        }
        items = new ArrayList<>(size);
        pending = new ArrayList<>(size);
        callback = new ArrayList<>(size);
        // All three lists are copied under the registry's lock so they come from the same state.
        synchronized (cache) {
            ((ArrayList) items).addAll((LinkedList) cache.timestamps);
            ((ArrayList) pending).addAll((LinkedList) cache.levels);
            ((ArrayList) callback).addAll((LinkedList) cache.auxValues);
        }
        // A set view over the copied timestamps.
        owner = new ArraySet<>((Collection) items);
    }

    public CategoryViewHolder(Context context, View view, String transitionName, UsageLogCategoryViewFrg owner) {
        items = context;
        // The child holder binds the pie chart and the usage-time text inside view.
        pending = new CategoryViewHolder(this, view, transitionName);
        callback = new ChartModel(this, view);
        this.owner = owner;
    }

    public CategoryViewHolder(CategoryViewHolder parent, View view, String transitionName) {
        items = parent;
        pending = (PieChartView) ViewFinder.require(view, R.id.pie_chart);
        ((PieChartView) pending).listener = this;
        if (transitionName != null) {
            ((View) pending).setTransitionName(transitionName);
        }
        callback = (TextView) ViewFinder.require(view, R.id.usage_time);
    }

    public CategoryViewHolder(PrefWnd owner, Function0 isUpgradeAvailable, Function1 onResult) {
        items = owner;
        pending = isUpgradeAvailable;
        callback = onResult;
        final CallbackDispatcher2 callback = new CallbackDispatcher2(5, this);
        // The launcher is registered while the holder is built, because androidx activity results
        // must be registered before the host reaches STARTED.
        this.owner = owner.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), callback);
    }

    public CategoryViewHolder(AnimatableColorValue shapeAnimatable, AnimatableColorValue positionAnimatable, AnimatableFloatValue opacityAnimatable, AnimatableFloatValue rotationAnimatable) {
        this.items = shapeAnimatable;
        this.pending = positionAnimatable;
        this.callback = opacityAnimatable;
        this.owner = rotationAnimatable;
    }

    public CategoryViewHolder(Object owner, ArrayList items, AbstractList pending, Object callback) {
        this.owner = owner;
        this.items = items;
        this.pending = pending;
        this.callback = callback;
    }

    /**
     * A product query step (BillingQueryTask kind 0) reports here: the step's purchases query answer.
     */
    @Override
    public void onQueryResult(BillingResult result, List list) {
        onPurchasesQueried(result, list);
    }

    @Override
    public void onPurchasesQueried(BillingResult billingResult, List purchases) {
        BillingManager self = (BillingManager) this.owner;
        LinkedList tasks = (LinkedList) this.pending;
        TaskDispatcher callback = (TaskDispatcher) this.callback;
        ArrayList purchaseList = (ArrayList) this.items;
        // On a failed query the chain stops and reports with a null list, dropping any purchases
        // already gathered.
        if (!Trace2.isOk(billingResult)) {
            callback.onQueryResult(billingResult, null);
            return;
        }
        if (purchases != null) {
            purchaseList.addAll(purchases);
        }
        // An empty queue means every product type has been queried.
        if (tasks.isEmpty()) {
            callback.onQueryResult(self.buildOkResult(), purchaseList);
        } else {
            // Pairs are popped in order, type first and then its product list.
            String type = (String) tasks.remove(0);
            List purchaseTokens = (List) tasks.remove(0);
            self.postTask(new BillingQueryTask(self, purchaseTokens, type, new CategoryViewHolder(self, purchaseList, tasks, callback)));
        }
    }

    public void requestNotificationPermission(PrefWnd host) {
        Function0 provider = (Function0) this.pending;
        // Nothing happens when the provider returns false.
        if (((Boolean) provider.invoke()).booleanValue()) {
            boolean granted = true;
            // A permission request is made only when isApi26 holds and notifications are disabled.
            // Otherwise granted stays true and the callback fires at once.
            if (UsageHistoryUtil.isApi26() && !NotificationPermission.areNotificationsEnabled(host)) {
                ActivityResultLauncher launcher = (ActivityResultLauncher) this.owner;
                String permission = "android.permission.POST_NOTIFICATIONS";
                granted = RuntimePermissionsWnd.launchPermissionRequest(host, 0, launcher, false, new String[]{permission});
            }
            if (granted) {
                ((Function1) this.callback).invoke(Boolean.TRUE);
            }
        }
    }

    @Override
    public void onPurchaseHistoryQueried(BillingResult billingResult, List purchases) {
        final LogLoadCallback callback = (LogLoadCallback) this.callback;
        final ArrayList subsProductIds = (ArrayList) this.pending;
        if (!Trace2.isOk(billingResult)) {
            callback.onLogLoaded(billingResult);
            return;
        }
        final ArrayList inappProductIds = (ArrayList) this.items;
        final BillingManager billingManager = ((BillingHelper) this.owner).billingManager;
        // Final results go to this dispatcher, which wraps the holder.
        final TaskDispatcher callback2 = new TaskDispatcher(7, this);
        // Queue example: it starts as inapp, ids, subs, ids. The inapp pair is popped here,
        // leaving the subs pair for the next step. After the second query the queue is empty and
        // the merged list is reported.
        LinkedList tasks = new LinkedList();
        tasks.add("inapp");
        tasks.add(inappProductIds);
        tasks.add("subs");
        tasks.add(subsProductIds);
        final ArrayList purchaseList = new ArrayList();
        String type = (String) tasks.remove(0);
        List purchaseTokens = (List) tasks.remove(0);
        CategoryViewHolder view = new CategoryViewHolder(billingManager, purchaseList, tasks, callback2);
        billingManager.postTask(new BillingQueryTask(billingManager, purchaseTokens, type, view));
    }
}
