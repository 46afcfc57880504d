/*
 * Stand-in for the Firebase remote-config listener interface TaggedValue2 implements: it receives the
 * candidates of a config update (processCandidates).
 */
package unnamed;

public interface ConfigCandidatesListener {
    void processCandidates(Object candidates);
}
