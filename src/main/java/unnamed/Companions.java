/*
 * The companion objects R8 merged into one class, told apart by kind (1 = CardOne's, which holds
 * no members of its own: CardOne's TIME_KEY/CLASS_NAME are static fields of the card).
 */
package unnamed;

public final class Companions {
    public final int kind;

    public Companions(int kind) {
        this.kind = kind;
    }
}
