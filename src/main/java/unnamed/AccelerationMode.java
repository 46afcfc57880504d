/*
 * Lists three acceleration choices: automatic, hardware and software.
 */
package unnamed;

public enum AccelerationMode {
    AUTOMATIC,
    HARDWARE,
    SOFTWARE
}
