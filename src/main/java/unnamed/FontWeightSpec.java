/*
 * A font weight from 1 to 1000 (Compose's FontWeight as the copied font matching in
 * LambdaDispatcher2 and WebMessageBridge use it): DEFAULT is the normal weight 400, MAX the medium
 * weight 500 up to which the matcher still prefers the lighter neighbour.
 */
package unnamed;

public final class FontWeightSpec implements Comparable<FontWeightSpec> {
    public static final FontWeightSpec DEFAULT = new FontWeightSpec(400);
    public static final FontWeightSpec MAX = new FontWeightSpec(500);

    public final int weight;

    public FontWeightSpec(int weight) {
        if (weight < 1 || weight > 1000) {
            throw new IllegalArgumentException("Font weight can be in range [1, 1000]. Current value: " + weight);
        }
        this.weight = weight;
    }

    @Override
    public int compareTo(FontWeightSpec other) {
        return Integer.compare(weight, other.weight);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FontWeightSpec && ((FontWeightSpec) other).weight == weight;
    }

    @Override
    public int hashCode() {
        return weight;
    }

    @Override
    public String toString() {
        return "FontWeight(weight=" + weight + ")";
    }
}
