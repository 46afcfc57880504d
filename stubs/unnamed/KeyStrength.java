/*
 * Stand-in for Guava's MapMakerInternalMap.Strength (package-private: STRONG / WEAK) as Wrapper2's
 * copy of MapMaker.toString prints it (by toString).
 */
package unnamed;

public abstract class KeyStrength {
}
