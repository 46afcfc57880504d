/*
 * Stand-in for the shape class the copied RippleNode tests its bounds' shape against (a circular ripple gets
 * the 0.1 alpha); nothing in the tree builds one, so the test answers false.
 */
package unnamed;

public interface CircleShape {
}
