/*
 * Names the SI and IEC unit prefix standards.
 */
package unnamed;

/**
 * Unit prefix standards.
 */
public enum ByteUnitStandard {
    SI,

    IEC
}
