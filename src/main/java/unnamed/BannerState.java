package unnamed;

import kotlin.jvm.functions.Function1;

public final class BannerState {
    public final CoroutineAction adSize;
    public final CoroutineAction visible;
    public final CoroutineAction widthDp;

    public final CoroutineAction loadState;
    public final CoroutineAction enabled;
    public final AdTracker tracker;

    public final CoroutineAction loaded;
    public final CoroutineAction failed;
    public final CoroutineAction expanded;
    public final CoroutineAction loading;
    public final CoroutineAction pending;
    public final CoroutineAction paused;

    public Function1 listener;

    public FontFileLoader adHost;
    public final StateUpdater onLoadSuccess;
    public final StateUpdater onLoadFailure;
    public final StateUpdater onClose;
    public final NodeState adContext;
    public final TaggedHolder2 adRequest;
    public final AdConfig adConfig;
    public boolean started = true;
    public final CoroutineAction offset;
    public final CoroutineAction position;
    public Extent adExtent;
    public ContentValue content;
    public final AdScope scope;
    public long lastUpdate;
    public WeakSubscription adLoader;

    public BannerState(FontFileLoader host, NodeState context, AdConfig config) {
        adHost = host;
        adContext = context;
        adConfig = config;
        TaggedHolder2 holder = new TaggedHolder2((byte) 6, false);
        ContentValue initialContent = ContentDefaults.EMPTY;
        long j = d10.碁;
        AdRequestParams params = new AdRequestParams(initialContent, j, null);
        holder.params = params;
        holder.message = new AdInfoMessage(initialContent, params.range);
        adRequest = holder;
        Boolean bool = Boolean.FALSE;
        visible = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(bool, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        widthDp = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(new DpValue(0.0f), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        adSize = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        loadState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(icu.None, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        loading = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(bool, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        loaded = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(bool, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        failed = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(bool, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        expanded = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(bool, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        enabled = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        tracker = new AdTracker(config);
        pending = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(bool, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        paused = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(bool, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        listener = new LambdaDispatcher((byte) 27);
        onLoadSuccess = new StateUpdater(this, (byte) 1);
        onLoadFailure = new StateUpdater(this, (byte) 2);
        onClose = new StateUpdater(this, (byte) 3);
        scope = UserUnlockUtils.createAndroidPaint();
        lastUpdate = ColorConstants.DEFAULT;
        offset = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(new d10(j), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        position = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(new d10(j), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }

    public final Extent getAdSize() {
        Extent transform;
        transform = this.adExtent;
        if (transform != null && transform.isEmpty()) {
            return transform;
        }
        return null;
    }

    public final boolean isVisible() {
        return (Boolean) ((ValueHolder) this.visible).getValue();
    }

    public final AdSizeResult getAdSizeResult() {
        return (AdSizeResult) ((ValueHolder) this.adSize).getValue();
    }

    public final void setOffset(long j) {
        d10 dpOffset;
        dpOffset = new d10(j);
        ((ValueHolder) this.offset).setValue(dpOffset);
    }

    public final icu getLoadState() {
        return (icu) ((ValueHolder) this.loadState).getValue();
    }

    public final void setPosition(long j) {
        d10 dpOffset;
        dpOffset = new d10(j);
        ((ValueHolder) this.position).setValue(dpOffset);
    }
}
