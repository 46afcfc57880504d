package unnamed;



import com.lorsaza.gphone.uninstaller.db.noty.NotyHistoryDb_Impl;

import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One invoke body shared by several call sites (kinds 19, 21, 22, 28, other = Runnable). Kind picks the branch, and target is cast to that
 * branch's type, so a mismatched kind and target pair fails with ClassCastException.
 */
public final class MultiCaseLambda implements Function0 {
    public final int kind;
    public final Object target;

    public MultiCaseLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }



    @Override
    public final Object invoke() {
        // Any Throwable, including checked exceptions from Callable.call in kind 28, is rethrown
        // through sneakyThrow without wrapping.
        try {
            int kind = this.kind;
            switch (kind) {
                case 19:
                    {
                        LazyPagerFragment pagerFragment = (LazyPagerFragment) target;
                        return new LazyInflateHolder(pagerFragment);
                    }
                case 21:
                    {
                        PagedLazyFragment pagedFragment = (PagedLazyFragment) target;
                        return new LazyFragmentHolder(pagedFragment);
                    }
                case 22:
                    {
                        NotyHistoryDb_Impl impl = (NotyHistoryDb_Impl) target;
                        return new NotyDao_Impl(impl);
                    }
                case 28:
                    return ((Callable) target).call();
                // Any kind not listed above, including negative values and values above 28, runs
                // target as a Runnable.
                default:
                    ((Runnable) target).run();
                    return Unit.INSTANCE;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions (from Callable.call) without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
