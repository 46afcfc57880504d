/*
 * Holds the observable state for one banner-style host. Most fields are Compose MutableState cells
 * created with structural equality, so writing an equal value does not notify observers, while the
 * plain fields change silently. The constructor seeds every cell, builds the TaggedHolder2 request
 * around an empty AnnotatedText, and creates three StateUpdater callbacks bound to this instance.
 * Getters unwrap cell values with casts, and the two setters wrap a packed long through
 * ComposeBridge.TextRange before storing it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class BannerState {
    public final androidx.compose.runtime.MutableState adSize;
    public final androidx.compose.runtime.MutableState visible;
    public final androidx.compose.runtime.MutableState widthDp;

    public final androidx.compose.runtime.MutableState loadState;
    public final androidx.compose.runtime.MutableState enabled;
    public final AdTracker tracker;

    public final androidx.compose.runtime.MutableState loaded;
    public final androidx.compose.runtime.MutableState failed;
    public final androidx.compose.runtime.MutableState expanded;
    public final androidx.compose.runtime.MutableState loading;
    public final androidx.compose.runtime.MutableState pending;
    public final androidx.compose.runtime.MutableState paused;

    public Function1 listener;

    public FontFileLoader adHost;
    public final StateUpdater onLoadSuccess;
    public final StateUpdater onLoadFailure;
    public final StateUpdater onClose;
    public final NodeState adContext;
    public final TaggedHolder2 adRequest;
    public final AdConfig adConfig;
    /**
     * Field initialisers run before the constructor body, so started is already true when the
     * constructor runs.
     */
    public boolean started = true;
    public final androidx.compose.runtime.MutableState offset;
    public final androidx.compose.runtime.MutableState position;
    public Extent adExtent;
    public AnnotatedText content;
    public final androidx.compose.ui.graphics.AndroidPaint scope;
    public long lastUpdate;
    public WeakSubscription adLoader;

    public BannerState(FontFileLoader host, NodeState context, AdConfig config) {
        adHost = host;
        adContext = context;
        adConfig = config;
        // The holder gets its params and message before it is published to adRequest. Both come
        // from the same initialContent and params.range, so the buffer and the params start out in
        // agreement.
        TaggedHolder2 holder = new TaggedHolder2((byte) 6, false);
        AnnotatedText initialContent = new AnnotatedText("");
        long j = 0L; // TextRange.Zero, packed
        TextFieldValueState params = new TextFieldValueState(initialContent, j, null);
        holder.params = params;
        holder.message = new EditProcessorBuffer(initialContent, params.range);
        adRequest = holder;
        // One shared Boolean.FALSE seeds most flags; only enabled starts true.
        Boolean bool = Boolean.FALSE;
        visible = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(bool, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        widthDp = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(ComposeBridge.Dp(0.0f), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        // Starts null, so getAdSizeResult and getAdSizeSpec return null until something stores a
        // value.
        adSize = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        loadState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(androidx.compose.foundation.text.HandleState.None, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        loading = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(bool, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        loaded = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(bool, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        failed = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(bool, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        expanded = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(bool, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        enabled = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        tracker = new AdTracker(config);
        pending = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(bool, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        paused = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(bool, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        listener = new LambdaDispatcher((byte) 27);
        // The three updaters share this instance and differ only by their byte tag.
        onLoadSuccess = new StateUpdater(this, (byte) 1);
        onLoadFailure = new StateUpdater(this, (byte) 2);
        onClose = new StateUpdater(this, (byte) 3);
        scope = UserUnlockUtils.createAndroidPaint();
        lastUpdate = ColorConstants.DEFAULT;
        // offset and position start from the same packed zero range but are separate cells, so
        // writing one does not change the other.
        offset = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(ComposeBridge.TextRange(j), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        position = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(ComposeBridge.TextRange(j), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * Returns adExtent only when it is non-null and its isEmpty() is true; a null field and a
     * non-empty extent both give null.
     */
    public final Extent getAdSize() {
        Extent transform;
        transform = this.adExtent;
        if (transform != null && transform.isEmpty()) {
            return transform;
        }
        return null;
    }

    public final boolean isVisible() {
        // Unboxes the cell value, which starts as FALSE, so this returns false until something
        // writes true.
        return (Boolean) (this.visible).getValue();
    }

    /**
     * Unchecked cast: a value of another type stored in adSize fails here with ClassCastException.
     */
    public final FloatRangeTransform getAdSizeResult() {
        return (FloatRangeTransform) (this.adSize).getValue();
    }

    /** The layout result (TextLayoutResultProxy) under the name the selection code reads it by. */
    public final FloatRangeTransform getAdSizeSpec() {
        return getAdSizeResult();
    }

    /**
     * Converts the packed long with ComposeBridge.TextRange and stores the result; setPosition
     * does the same for the position cell.
     */
    public final void setOffset(long j) {
        Object dpOffset;
        dpOffset = ComposeBridge.TextRange(j);
        (this.offset).setValue(dpOffset);
    }

    public final androidx.compose.foundation.text.HandleState getLoadState() {
        return (androidx.compose.foundation.text.HandleState) (this.loadState).getValue();
    }

    public final void setPosition(long j) {
        Object dpOffset;
        dpOffset = ComposeBridge.TextRange(j);
        (this.position).setValue(dpOffset);
    }
}
