/*
 * Stand-in for Compose's GenericFontFamily with a named platform family (LambdaDispatcher2 kind 25
 * passes it to FontResolver.resolveFile): the family name.
 */
package unnamed;

public class FontFile implements FontSource {
    public String name;
}
