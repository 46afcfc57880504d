/*
 * Five distinct ModeConstant instances created once at class load; they declare no fields of their
 * own, so they differ only by identity.
 */
package unnamed;

public final class ModeConstant extends TypedConstant {
    public static final ModeConstant first;
    public static final ModeConstant second;
    public static final ModeConstant third;
    public static final ModeConstant fourth;
    public static final ModeConstant fifth;

    static {
        first = new ModeConstant();
        second = new ModeConstant();
        third = new ModeConstant();
        fourth = new ModeConstant();
        fifth = new ModeConstant();
    }
}
