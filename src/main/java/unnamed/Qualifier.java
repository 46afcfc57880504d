/*
 * A resource qualifier (language, region, theme, density) that a resource entry can carry;
 * implementations are value types compared with equals.
 */
package unnamed;

public interface Qualifier {
}
