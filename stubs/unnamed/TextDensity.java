/*
 * Stand-in for the Compose Density that ConfigFlag's copy of Accompanist themeadapter-core's
 * dimension parsing converts pixels with (Density.toSp: a packed TextUnit).
 */
package unnamed;

public interface TextDensity {
    long pxToTextUnit(float px);
}
