/*
 * Stand-in for androidx.appfunctions' AppFunctionDataTypeMetadataDocument (not served): an indexed data
 * type, turned back into the type metadata it was made from (unnamed.TypeMetadata is the tree's copy of
 * AppFunctionDataTypeMetadata).
 */
package androidx.appfunctions.metadata;

public final class AppFunctionDataTypeMetadataDocument {
    private final unnamed.TypeMetadata metadata;

    public AppFunctionDataTypeMetadataDocument(unnamed.TypeMetadata metadata) {
        this.metadata = metadata;
    }

    public unnamed.TypeMetadata toAppFunctionDataTypeMetadata() {
        return metadata;
    }
}
