/*
 * Converts objects to and from FunctionData. The default methods attach a registered data-type
 * spec to data and choose how a builder is created.
 */
package unnamed;

public interface AppFunctionSerializer {
    Object fromAppFunctionData(FunctionData data);

    default FunctionData getAppFunctionDataWithSpec(FunctionData data, String typeName) {
        // With no metadata source, or a source without metadata, an empty ComponentsMetadata is
        // used, so the lookup below finds nothing.
        MetadataSource anchor = (MetadataSource) MetadataRegistry.source.getValue();
        ComponentsMetadata appFunctionComponentsMetadata = null;
        if (anchor != null) {
            appFunctionComponentsMetadata = anchor.getComponentsMetadata();
        }
        if (appFunctionComponentsMetadata == null) {
            appFunctionComponentsMetadata = new ComponentsMetadata();
        }
        Object entry = appFunctionComponentsMetadata.dataTypes.get(typeName);
        DataTypeSpec dataType = entry instanceof DataTypeSpec ? (DataTypeSpec) entry : null;
        if (dataType == null) {
            // An unknown type name, or an entry that is not a DataTypeSpec, returns the input
            // unchanged.
            return data;
        }
        // Keeps the content and attributes, and adds a spec that carries both the data type and
        // the whole metadata.
        return new FunctionData(new DataSpec(dataType, appFunctionComponentsMetadata), data.content, data.attributes);
    }

    default FunctionDataBuilder getAppFunctionDataBuilder(ParameterSpec spec, String name) {
        // A non-null spec takes priority; the name is used only without one.
        return spec != null ? new FunctionDataBuilder(spec) : new FunctionDataBuilder(name);
    }

    FunctionData toAppFunctionData(ParameterSpec spec, Object obj);
}
