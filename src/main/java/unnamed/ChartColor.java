/*
 * Marker interface adding no members to PropertyDescriptor; only its type sets it apart.
 */
package unnamed;

public interface ChartColor extends PropertyDescriptor {
}
