/*
 * Three priority levels; their ordinals 0, 1 and 2 follow declaration order.
 */
package unnamed;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
