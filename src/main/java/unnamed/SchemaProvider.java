/*
 * Interface for any object that can return a ProtoSchema.
 */
package unnamed;

public interface SchemaProvider {

   ProtoSchema getSchema();
}
