/*
 * Consumer that casts each incoming object to an android.util.Pair. It wraps the pair and the
 * stored TaggedHolder2 in a TaggedRunnable with selector 20, then runs it on the owner's secondary
 * executor.
 */
package unnamed;

import android.util.Pair;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class PairExecutorConsumer implements Consumer {

    public final GmailSendHelper owner;

    public final TaggedHolder2 tagged;

    public PairExecutorConsumer(GmailSendHelper owner, TaggedHolder2 tagged) {
        super();

        this.owner = owner;
        this.tagged = tagged;
    }

    @Override
    public final void accept(Object obj) {
        // A non-Pair argument throws ClassCastException here, before any work is scheduled.
        Pair pair = (Pair) obj;

        TaggedRunnable runnable = new TaggedRunnable(pair, this.tagged, (byte) 20);
        ((Executor) owner.secondary).execute(runnable);
    }
}
