/*
 * Stand-in for the GMS connection callbacks a forwarding TaggedValue2 hands its calls to.
 */
package unnamed;

public interface ConnectionDelegate extends ConnectionListener {
}
