/*
 * Stand-in for androidx.compose.animation.core.AnimationVector as MultiTypeHolder's copied
 * vectorized-animation roles reach it (its get/set/size/newVector are internal to Compose):
 * a fixed-size vector of float components.
 */
package unnamed;

public class AnimationFloatVector {
    public final float[] components;

    public AnimationFloatVector(int size) {
        this.components = new float[size];
    }

    // get(index)
    public float 鷫(int index) {
        return this.components[index];
    }

    // set(index, value)
    public void 鷯(int index, float value) {
        this.components[index] = value;
    }

    // size
    public int 碁() {
        return this.components.length;
    }

    // newVector(): a zeroed vector of the same size
    public AnimationFloatVector 癰() {
        return new AnimationFloatVector(this.components.length);
    }
}
