/*
 * Captures the arguments of one of two composable calls at construction and replays them when
 * invoked with a Composer as the first argument. The constructor sets mode: the first stores
 * arguments for TimeUtil.dispatch, the second for LogKey.record, reusing the same generic fields
 * with different types in each. invoke casts each field back to the type its constructor stored,
 * so a field must only be read in the mode that wrote it; arg2 is ignored and Unit is always
 * returned.
 */
package unnamed;

import androidx.compose.ui.Modifier;
public final class DeferredCall implements BinaryInvoker {
    public final byte mode;
    public final Object receiver;
    public final String name;
    public final BinaryInvoker inner;
    public final boolean flagA;
    public final boolean flagB;
    public final ContinuationHelper options;
    public final Object holder;
    public final Object owner;
    public final ResultListener listener;
    public final Callback callback;
    public final Object extra;
    public final Object extra2;
    public final int count;

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        byte m = mode;
        Unit unit = Unit.INSTANCE;
        Object e2 = extra2;
        Object e1 = extra;
        Object o1 = owner;
        Object o2 = holder;
        Object o3 = receiver;
        // Each mode forwards the captured arguments to a different composable call.
        switch (m) {
            case 0: {
                Function1 function1 = (Function1) o3;
                Modifier action = (Modifier) o2;
                m10 font = (m10) o1;
                hkx options = (hkx) e1;
                EditorState state = (EditorState) e2;
                Composer composer = (Composer) arg1;
                // Mode 0 mixes a fixed constant for the last argument, unlike mode 1, which mixes
                // count.
                int v = Hashing.mix(12583297);
                TimeUtil.dispatch(name, function1, action, flagA,
                    font, inner, this.options, options, state,
                    count, flagB ? 1 : 0, listener, callback, composer, v);
                return unit;
            }
            default: {
                LogKey key = (LogKey) o3;
                SourceConfig provider = (SourceConfig) o2;
                BinaryInvoker invoker = (BinaryInvoker) o1;
                SizeProvider sizeProvider = (SizeProvider) e1;
                BinaryInvoker transform = (BinaryInvoker) e2;
                Composer c = (Composer) arg1;
                // count | 1 sets the low bit before mixing; a count of 4 becomes 5.
                int v2 = Hashing.mix(count | 1);
                key.record(name, inner, flagA, flagB, options,
                    provider, invoker, listener, callback,
                    sizeProvider, transform, c, v2);
                return unit;
            }
        }
    }

    public DeferredCall(String name2, Function1 function1, Modifier action,
                 boolean flag, m10 font, BinaryInvoker invoker,
                 ContinuationHelper options, hkx options2,
                 EditorState state, int v1, int v2, ResultListener listener2,
                 Callback callback, int count) {
        mode = 0;
        name = name2;
        receiver = function1;
        // font, action, options2 and state land in owner, holder, extra and extra2, which invoke
        // reads back in mode 0.
        owner = font;
        flagA = flag;
        holder = action;
        inner = invoker;
        this.options = options;
        extra = options2;
        extra2 = state;
        // count keeps v1, and flagB only records whether v2 was nonzero, so a v2 of 7 replays as
        // 1.
        this.count = v1;
        this.flagB = v2 != 0;
        this.listener = listener2;
        this.callback = callback;
    }

    public DeferredCall(LogKey key, String name2, BinaryInvoker invoker, boolean flag,
                 boolean flag2, ContinuationHelper options, SourceConfig provider,
                 BinaryInvoker invoker2, ResultListener listener2, Callback callback,
                 SizeProvider sizeProvider, BinaryInvoker invoker3, int v) {
        mode = 1;
        receiver = key;
        name = name2;
        inner = invoker;
        flagA = flag;
        flagB = flag2;
        this.options = options;
        holder = provider;
        owner = invoker2;
        this.listener = listener2;
        this.callback = callback;
        extra = sizeProvider;
        extra2 = invoker3;
        count = v;
    }
}
