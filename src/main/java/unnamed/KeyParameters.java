/*
 * Parameters of a key kind (Tink's Parameters as the copied key serializations use them): whether
 * keys with these parameters carry an ID requirement (an output prefix). Other users of this name
 * add their members here.
 */
package unnamed;

public abstract class KeyParameters {
    public abstract boolean hasIdRequirement();
}
