/*
 * Stand-in for the completed GMS Task a copied OnCompleteListener receives (TaggedHolder2 kind 19 ignores it).
 */
package unnamed;

public interface CompletedTask {
}
