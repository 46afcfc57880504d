/*
 * Packs small callbacks into one class (0 PIN setup launch, 11 badge quadrant, 13 skipped setup
 * step). Each instance holds a kind byte and two operands.
 * invoke switches on kind, casts first and second to the types that kind expects and runs the
 * matching action, usually returning Unit.INSTANCE. Kind and operands are fixed at
 * construction, so the same instance can be invoked repeatedly. Pairing a kind with operands of
 * other types fails with ClassCastException only when invoke runs, not when the object is built.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.textclassifier.TextClassification;

import androidx.work.impl.WorkDatabase;

import com.lorsaza.gphone.uninstaller.lock.SetupPinWnd;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;

import java.util.Map;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.collection.MutableScatterSet;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchingLambda implements CloseBlock {
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * Fixes kind 11. The first parameter is stored as second and the badge as first, which is the
     * order case 11 reads them back in.
     */
    public DispatchingLambda(State done, State badge) {
        this.kind = 11;
        this.second = done;
        this.first = badge;
    }

    @Override
    public final Object invoke() {
        Object content = null;
        switch (this.kind) {
            case 0: {
                State state = (State)this.first;
                State launcher = (State)this.second;
                boolean visible = (boolean)state.getValue();
                String KEY_SUFFIX_C = SetupPinWnd.KEY_SUFFIX_C;
                PrefsWnd activity = (PrefsWnd)launcher.getValue();
                // The boolean picks both the intent argument and the request code: 16 when true,
                // 15 when false. The two launches therefore arrive with different request codes.
                Intent intent = SetupPinIntents.create(activity, visible ? 1 : 0);
                activity.startActivityForResult(intent, visible ? 16 : 15);
                return VoidResult.INSTANCE;
            }
            case 1: {
                CountdownHolder listener = (CountdownHolder)this.first;
                Function0 onReady = (Function0)this.second;
                // onReady runs only when the counter reads 0; any other value returns without
                // calling it.
                int errorCode = listener.counter.get();
                if (errorCode == 0)
                    onReady.invoke();
                return VoidResult.INSTANCE;
            }
            case 2: {
                Context context = (Context)this.first;
                DataStoreHolder holder = (DataStoreHolder)this.second;
                // Returns the file rather than VoidResult, resolved from the context and the
                // holder's fileName.
                return StoreFiles.fileFor(context, holder.fileName);
            }
            case 3: {
                MutableScatterSet callback = (MutableScatterSet)this.first;
                ElementConsumer listener = (ElementConsumer)this.second;
                Object[] objects = callback.elements;
                long[] words = callback.metadata;
                // Metadata is scanned one long at a time, one byte per slot, so a slot index is
                // group times 8 plus byte position. With fewer than two metadata words, length is
                // negative and nothing is visited.
                int length = words.length - 2;

                if (length >= 0) {
                    for (int i = 0; ; ++i) {
                        long word = words[i];
                        // each metadata byte below 0x80 marks an occupied slot
                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                            // ~(i - length) >>> 31 is 0 while i < length and 1 at i == length.
                            // Every group but the last therefore scans 8 bytes, and the last scans
                            // 7. For 3 metadata words, length is 1: group 0 visits slots 0 to 7,
                            // group 1 visits slots 8 to 14, and the limit of 7 then ends the loop.
                            int limit = 8 - (~(i - length) >>> 31);

                            for (int j = 0; j < limit; ++j) {
                                if ((255L & word) < 128L) {
                                    int index = (i << 3) + j;
                                    Object object = objects[index];
                                    listener.accept(object);
                                }
                                // Shifts the next slot's byte into the low 8 bits, the only bits
                                // tested.
                                word >>= 8;
                            }

                            if (limit != 8)
                                break;
                        }
                        // Stops after the last group even when the test above skipped its word.
                        if (i == length)
                            break;
                    }
                }
                return VoidResult.INSTANCE;
            }
            case 4: {
                ListenerHolder holder = (ListenerHolder)this.first;
                RippleNode node = (RippleNode)this.second;
                holder.value = node.scope.invoke();
                return VoidResult.INSTANCE;
            }
            case 5: {
                Function1 callback = (Function1)this.first;
                ConnectivityManager connectivityManager = (ConnectivityManager)this.second;
                // The registry lock makes the removal and the emptiness check one step for other
                // code on the same lock. The shared networkCallback is unregistered only when the
                // last listener is gone, so it stays registered while any remain.
                synchronized (NetworkCallbackRegistry.lock) {
                    Map map = NetworkCallbackRegistry.listeners;
                    map.remove(callback);
                    if (map.isEmpty()) {
                        androidx.work.Logger schema = androidx.work.Logger.get();
                        String tag = androidx.work.Logger.tagWithPrefix("NetworkRequestConstraintController");
                        schema.getClass();
                        connectivityManager.unregisterNetworkCallback(NetworkCallbackRegistry.networkCallback);
                    }
                }
                return VoidResult.INSTANCE;
            }
            case 6: {
                Function1 block = (Function1)this.first;
                WorkDatabase workDatabase = (WorkDatabase)this.second;
                return block.invoke(workDatabase);
            }
            case 7:
                TextClassificationLauncher.sendClassificationIntent((Context)this.first, (TextClassification)this.second);
                return VoidResult.INSTANCE;
            case 8: {
                CoroutineScope scope = (CoroutineScope)this.first;
                Function1 block = (Function1)this.second;
                // Wraps block in a DispatchingTask of kind 3 and launches it in scope.
                CoroutineLauncher.launch(scope, null, 4, new DispatchingTask((byte)3, null, block), 1);
                return VoidResult.INSTANCE;
            }
            case 9: {
                TextSelectionManager state = (TextSelectionManager)this.first;
                MutableState wrapper = (MutableState)this.second;
                long sizeSpec = ((PackedSize)wrapper.getValue()).packed;
                FloatEqualityUtils offset = state.currentPosition();
                // packed (NaN, NaN): no position
                long result = 9205357640488583168L;
                // The result stays at no position unless there is an offset, non-empty text and a
                // handle state with a mapped branch, and both bannerState and its adHost value are
                // present.
                if (offset != null) {
                    long offsetValue = offset.packedValue;
                    TextContent commit = state.currentText();
                    if (commit != null && commit.text.length() != 0) {
                        HandleType fieldState = (HandleType)state.handleState.getValue();
                        int branch;
                        // A null handle state is treated like an unmapped one and leaves no
                        // position.
                        if (fieldState == null) {
                            branch = -1;
                        } else {
                            branch = HandleTypeSwitchMap.$SwitchMap$unnamed$rd[fieldState.ordinal()];
                        }
                        if (branch != -1) {
                            int totalOffset;
                            // Branches 1 and 2 use the high 32 bits of the selection range; branch
                            // 3 uses the low 32 bits.
                            switch (branch) {
                                case 1:
                                case 2: {
                                    long range = state.selection().range;
                                    int rangeDefault = TextRanges.zero;
                                    totalOffset = (int)(range >> 32);
                                    break;
                                }
                                case 3: {
                                    long range = state.selection().range;
                                    int rangeDefault = TextRanges.zero;
                                    totalOffset = (int)(range & 4294967295L);
                                    break;
                                }
                                default:
                                    DefaultErrors.throwDefaultError();
                                    return null;
                            }
                            BannerState textField = state.bannerState;
                            if (textField != null) {
                                FloatRangeTransform transform = textField.getAdSizeSpec();
                                if (transform != null) {
                                    BannerState field = state.bannerState;
                                    if (field != null) {
                                        TextContent size = field.adHost.value;
                                        if (size != null) {
                                            int charOffset = state.offsetMapper.mapOffset(totalOffset);
                                            // The mapped offset is clamped to the range 0 through
                                            // the text length, so an offset of 12 on 10 characters
                                            // uses 10.
                                            int charIndex = MathUtils.clampInt(charOffset, 0, size.text.length());

                                            float value = Float.intBitsToFloat((int) (transform.applyInputTransform(offsetValue) >> 32));
                                            LayoutRange sizeRange = transform.range;
                                            TextLines lines = sizeRange.lines;
                                            int lineIndex = lines.lineForOffset(charIndex);
                                            float lineStart = sizeRange.lineStart(lineIndex);
                                            float lineEnd = sizeRange.lineEnd(lineIndex);
                                            // lineStart and lineEnd may come in either order, so
                                            // the value is clamped between their minimum and
                                            // maximum. With a line from 0 to 100, a value of 130
                                            // becomes 100.
                                            float clampedValue = MathUtils.clampFloat(value, Math.min(lineStart, lineEnd), Math.max(lineStart, lineEnd));
                                            // A position is produced when sizeSpec equals 0, or
                                            // when the clamp moved the value by no more than half
                                            // the width held in its high 32 bits. The halving uses
                                            // integer division, so a width of 41 gives 20. Moving
                                            // 130 to 100 (a shift of 30) then leaves no position,
                                            // while moving 115 to 100 (a shift of 15) keeps it.
                                            if (PackedSize.isEqual(sizeSpec, 0L) || !(Math.abs(value - clampedValue) > (int)(sizeSpec >> 32) / 2)) {
                                                float lineCenterX = lines.lineTop(lineIndex);
                                                float lineCenterY = lines.lineBottom(lineIndex);
                                                int centeredValue = Float.floatToRawIntBits(clampedValue);
                                                // y is the midpoint of lineTop and lineBottom; for
                                                // example, 10 and 30 give 20. x is the clamped value
                                                // and goes into the high 32 bits, with y in the low
                                                // 32.
                                                float result2 = (lineCenterY - lineCenterX) / 2.0f + lineCenterX;
                                                int result3 = Float.floatToRawIntBits(result2);
                                                result = (long)centeredValue << 32 | (long)result3 & 4294967295L;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                return new FloatEqualityUtils(result);
            }
            case 10: {
                EventState effect = (EventState)this.first;
                LinkOpener handler = (LinkOpener)this.second;
                UiEvent sideEffect = (UiEvent)effect.current;
                // Only OpenLinkEvent is handled; any other event returns VoidResult without
                // action.
                if (sideEffect instanceof OpenLinkEvent) {
                    try {
                        OpenLinkEvent event = (OpenLinkEvent)sideEffect;
                        String url = event.url;
                        Context context = handler.context;
                        Intent externalLinkView = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        try {
                            context.startActivity(externalLinkView);
                        } catch (ActivityNotFoundException ex) {
                            Exception cause = (Exception)ex;
                            String message = StringUtils3.concat("Can't open ", url, ".");
                            throw new IllegalArgumentException(message, cause);
                        }
                    } catch (IllegalArgumentException ignored) {}
                }
                return VoidResult.INSTANCE;
            }
            case 11: {
                State targetMarker = (State)this.second;
                State badgeMarker = (State)this.first;
                // Returns 0 when either value is absent, otherwise a code from 1 to 4. With badge
                // x at most target x, the code is 1 when badge y is smaller than target y and 3
                // otherwise. With a larger badge x, the code is 2 or 4 by the same y test. Target
                // (100,100) with badge (150,120) gives 4.
                if (targetMarker.getValue() != null && badgeMarker.getValue() != null) {
                    long target = ComposeBridge.localToRoot((LayoutCoordinates)targetMarker.getValue(), 0L);
                    long badgePacked = ComposeBridge.packedValue((Offset)badgeMarker.getValue());

                    float targetX = Float.intBitsToFloat((int) (target >> 32));
                    float badgeX = Float.intBitsToFloat((int) (badgePacked >> 32));

                    if (badgeX <= targetX) {
                        float badgeY = Float.intBitsToFloat((int) (badgePacked & 4294967295L));
                        float targetY = Float.intBitsToFloat((int) (target & 4294967295L));
                        content = (badgeY < targetY) ? 1 : 3;
                    } else {
                        float targetY = Float.intBitsToFloat((int) (target & 4294967295L));
                        float badgeY = Float.intBitsToFloat((int) (badgePacked & 4294967295L));
                        content = (badgeY < targetY) ? 2 : 4;
                    }
                } else {
                    content = 0;
                }
                return content;
            }
            // Covers every other kind (13: a skipped setup step). The view model moves on to the
            // next unmet requirement with the activity's application context.
            default: {
                ContextInitializer wrapper = (ContextInitializer)this.first;
                androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity)this.second;
                Context context = activity.getApplicationContext();
                wrapper.init(context);
                return VoidResult.INSTANCE;
            }
        }
    }

    public DispatchingLambda(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes kind 10, with the event state as first and the link opener as second.
     */
    public DispatchingLambda(Object led, EventState sideEffect, LinkOpener handler) {
        this.kind = 10;
        this.first = sideEffect;
        this.second = handler;
    }
}
