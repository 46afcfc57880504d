/*
 * Mutable holder for a single boolean flag, which is false until it is set.
 * Built as FlagHolder(3, null, kind) it is also one of the R8 lambda groups of the settings rows'
 * change callbacks (MultiLambda: 16 show_dont_remind_anymore, 17 show_dont_remind_for_next,
 * 18 show_dont_remind_today, 20 high_usage_noty_vibrate, 21 high_usage_pause_enable_time): the new
 * value needs no step beyond being stored by the row (the old settings screen only set summaries for
 * these keys, which the rows now show themselves), like RememberedLambda's kinds.
 */
package unnamed;

public final class FlagHolder implements ChangeCallback {

    public boolean enabled;

    /** The callback kind when built as a change callback; 0 for a plain flag holder. */
    public final int kind;

    public FlagHolder() {
        this.kind = 0;
    }

    public FlagHolder(int arity, Object completion, int kind) {
        this.kind = kind;
    }

    /** Called as a suspend function of the context and the new value: nothing further to do. */
    @Override
    public Object invoke(Object context, Object value, Object continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
