/*
 * An identity token that carries one int (the R8-merged token/cell role): ResumableTask's coroutines write a
 * count or a stored setting back through it (value), others hold it only as a key (AppListLoaderHelper's snackbar
 * action key, ReusableStateFactory, ResumableIteration). Equality is identity.
 */
package unnamed;

public final class Token {
    public int value;
    /** The object this token stands for where it is a snackbar's manager callback (SnackbarCompat.actionKey: the bar). */
    public Object key;

    public Token() {
    }

    public Token(int value) {
        this.value = value;
    }
}
