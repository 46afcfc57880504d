/*
 * Two library roles under one name. Built with (name, 2) it is a kotlinx.coroutines marker token
 * (internal Symbol: compared by identity, printed as "<NAME>"; PlaceUtils.noThreadElements,
 * ComposeHelpers.REMOVED_TASK/CLOSED_EMPTY, SettingCard's UNDEFINED...). Built without arguments it
 * is ConstraintLayout's motion Easing base: the identity curve (apply returns its input, the
 * derivative is 1), which DelegatingFunction overrides; names is Easing's table of named curves.
 */
package unnamed;

public class OwnerTag {
    public static final String[] names = {"standard", "accelerate", "decelerate", "linear"};

    public final String symbol;
    public final byte kind;

    public OwnerTag() {
        this("identity", (byte) 0);
    }

    public OwnerTag(String symbol, byte kind) {
        this.symbol = symbol;
        this.kind = kind;
    }

    public double apply(double x) {
        return x;
    }

    public double applyDerivative(double x) {
        return 1.0d;
    }

    @Override
    public String toString() {
        return kind == 2 ? "<" + symbol + ">" : symbol;
    }
}
