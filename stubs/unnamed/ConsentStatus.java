/*
 * Stand-in for the GMS measurement consent source enum (where a consent setting came from) that
 * TaggedValue2 kind 9 maps codes to and prints; code is the character written per purpose (here the
 * enum position as a digit).
 */
package unnamed;

public enum ConsentStatus {
    UNSET,
    API,
    MANIFEST,
    INITIALIZATION,
    TCF;

    public final char code = (char) ('0' + ordinal());
}
