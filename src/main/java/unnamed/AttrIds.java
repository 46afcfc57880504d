/*
 * Keeps ten consecutive integer attribute ids in one public static array, so every reader shares
 * the same array instance and order.
 */
package unnamed;

/**
 * Attribute resource ids of a styleable.
 */
public abstract class AttrIds {
    public static final int[] attributeIds = {
            2130969916,
            2130969917,
            2130969918,
            2130969919,
            2130969920,
            2130969921,
            2130969922,
            2130969923,
            2130969924,
            2130969925,
    };
}
