/*
 * Static helpers that place children along one axis and cache a LaunchBlock in a remember scope.
 * centerLayout and distributeWeighted fill a caller-supplied position array from a size array,
 * walking forwards or, when reversed, from the last index backwards. rememberValue rebuilds its
 * cached block whenever the context or the stream changes, and then hands it to the shared
 * state-holder helper.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.MutableState;

import androidx.appfunctions.internal.SchemaAppFunctionInventory;
import androidx.appfunctions.metadata.AppFunctionDeprecationMetadataDocument;
import androidx.appfunctions.metadata.AppFunctionMetadataDocument;
import androidx.appfunctions.metadata.AppFunctionParameterMetadataDocument;
import androidx.appfunctions.metadata.AppFunctionResponseMetadataDocument;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppFunctionDetails.*;

public abstract class ArrangeUtils {
    public static final Arrangement.Horizontal converterThree = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Horizontal converterTwo = Arrangement.INSTANCE.getEnd();
    public static final Arrangement.Vertical defaultConverter = Arrangement.INSTANCE.getTop();
    public static final Arrangement.Vertical converterSeventeen = Arrangement.INSTANCE.getBottom();
    public static final ViewCache converterSeventeenB = new ViewCache((byte) 17);

    /**
     * Centers the children as one group inside the parent and writes each child's start position.
     */
    public static void centerLayout(int parentSize, int[]
                                            childSizes, int[] childPositions, boolean reverseLayout) {
        // The children's sizes are summed so the whole group can be centred as one block.
        int groupSize = 0;

        for (int childSize : childSizes) {
            groupSize += childSize;
        }

        // The leftover space can be negative when the children overflow the parent, which makes
        // the first start position negative. Example: parent 100 with sizes {20, 30} leaves 50, so
        // the group starts at 25 and the positions become 25 and 55.
        float remainingSpace = parentSize - groupSize;
        float availableSpaceSoFar = remainingSpace / 2;

        int offset = 0;
        if (!reverseLayout) {
            int currentArrangedIndex = 0;
            while (currentArrangedIndex < childSizes.length) {
                int size = childSizes[currentArrangedIndex];
                // Because of Math.round, a half-pixel start rounds up: a leftover of 45 gives a
                // start of 22.5, which is written as 23.
                childPositions[offset] = Math.round(availableSpaceSoFar);
                availableSpaceSoFar += size;
                currentArrangedIndex++;
                offset++;
            }
        } else {
            // In reverse, the size index and the output index move back together, so position i
            // still belongs to size i, but the last child gets the smallest position. Example:
            // parent 100 with {20, 30} reversed gives positions[1] = 25 and positions[0] = 55.
            offset += childSizes.length - 1;
            int currentSize = childSizes.length - 1;
            while (offset > -1) {
                int size = childSizes[currentSize];
                childPositions[offset] = Math.round(availableSpaceSoFar);
                availableSpaceSoFar += size;
                offset--;
                currentSize--;
            }
        }
    }

    /**
     * Returns null unless the document has a response and its availability and access strings are
     * recognized; all other fields get defaults.
     */
    public static FunctionDetails fromMetadata(PackageId packageId, AppFunctionMetadataDocument metadataDoc, FunctionPolicy policy, SchemaAppFunctionInventory schemaInventory) {
        AppFunctionResponseMetadataDocument responseDocument = metadataDoc.getResponse();
        String packageName = metadataDoc.getSchemaName();
        String functionName = metadataDoc.getSchemaCategory();
        Long minimumVersion = metadataDoc.getSchemaVersion();
        long version;
        // A missing minimum version counts as 0, and a version of 0 leaves functionIdentifier
        // null.
        if (minimumVersion != null) {
            version = minimumVersion;
        } else {
            version = 0L;
        }
        FunctionIdentifier functionIdentifier;
        // An identifier is built only when both names are present and the version is positive.
        if (packageName != null && functionName != null && version > 0L) {
            functionIdentifier = new FunctionIdentifier(functionName, packageName, version);
        } else {
            if (packageName == null && functionName == null) {
                int versionSign = version < 0L ? -1 : version == 0L ? 0 : 1;
            }
            functionIdentifier = null;
        }

        List parameterDetails;
        // Parameters are read only when a response document exists; a missing parameter list
        // becomes the shared empty list rather than null, so the function can still be built.
        if (responseDocument != null) {
            List parameters = metadataDoc.getParameters();
            if (parameters != null) {
                Iterable parameterDocuments = (Iterable) parameters;
                int capacity = ArrayUtils.capacityOf(parameterDocuments, 10);
                ArrayList groupedValues = new ArrayList<>(capacity);
                parameterDetails = groupedValues;
                for (AppFunctionParameterMetadataDocument item : (Iterable<AppFunctionParameterMetadataDocument>) parameterDocuments) {
                    String name = item.getName();
                    boolean required = item.isRequired();
                    TypeMetadata type = item.getDataTypeMetadata().toAppFunctionDataTypeMetadata();
                    String description = item.getDescription();
                    // A parameter without a description gets an empty string.
                    if (description == null) {
                        description = "";
                    }
                    groupedValues.add(new ParameterDetails(name, required, type, description));
                }
            } else {
                parameterDetails = kotlin.collections.CollectionsKt.emptyList();
            }
        } else {
            // With no response document, an entry in the schema inventory for this identifier
            // sends the failure to throwClassCast and returns null; otherwise parameterDetails
            // stays null and the method ends with null below.
            if (functionIdentifier != null && schemaInventory != null) {
                Map<FunctionIdentifier, Object> schemaFunctionsMap = schemaInventory.getSchemaFunctionsMap();
                if (schemaFunctionsMap != null && schemaFunctionsMap.get(functionIdentifier) != null) {
                    ErrorReporter.throwClassCast();
                    return null;
                }
            }
            parameterDetails = null;
        }

        // Without parameter details there is nothing to build, and the method falls through to
        // return null.
        if (parameterDetails != null) {
            ResponseDetails responseDetails;
            if (responseDocument != null) {
                if (responseDocument == null) {
                    ErrorLog.logError("Required value was null.");
                    return null;
                }
                TypeMetadata valueType = responseDocument.getValueType().toAppFunctionDataTypeMetadata();
                String responseDescription = responseDocument.getDescription();
                String responseText = responseDescription == null ? "" : responseDescription;
                responseDetails = new ResponseDetails(valueType, responseText);
            } else {
                if (functionIdentifier != null && schemaInventory != null) {
                    Map<FunctionIdentifier, Object> schemaFunctionsMap = schemaInventory.getSchemaFunctionsMap();
                    if (schemaFunctionsMap != null && schemaFunctionsMap.get(functionIdentifier) != null) {
                        ErrorReporter.throwClassCast();
                        return null;
                    }
                }
                responseDetails = null;
            }

            if (responseDetails != null) {
                AppFunctionDeprecationMetadataDocument deprecationDocument = metadataDoc.getDeprecation();
                DeprecationDetails deprecationDetails;
                if (deprecationDocument != null) {
                    String deprecationMessage = deprecationDocument.getMessage();
                    deprecationDetails = new DeprecationDetails(deprecationMessage);
                } else {
                    deprecationDetails = null;
                }

                String descriptionValue = metadataDoc.getDescription();
                String description = descriptionValue == null ? "" : descriptionValue;
                String availability = metadataDoc.getScope();
                // A null or "global" availability gives scope 0 and "activity" gives scope 1; any
                // other value is logged and null is returned.
                boolean isGlobal = DebugLog.stringEquals(availability, "global");
                boolean defaultEnabled = false;
                int scope;
                if (!isGlobal && availability != null) {
                    if (!availability.equals("activity")) {
                        ErrorLog.logError("Unexpected value: ".concat(availability));
                        return null;
                    }
                    scope = 1;
                } else {
                    scope = 0;
                }

                String access = metadataDoc.getAccessLevel();
                int accessLevel;
                // A missing access value gets 300, the same level as "androidTrusted". "self" maps
                // to 100 and "system" to 200, and any other value is logged and null is returned.
                if (access != null) {
                    switch (access) {
                        case "self":
                            accessLevel = 100;
                            break;
                        case "androidTrusted":
                            accessLevel = 300;
                            break;
                        case "system":
                            accessLevel = 200;
                            break;
                        default:
                            ErrorLog.logError("Unexpected value: ".concat(access));
                            return null;
                    }
                } else {
                    accessLevel = 300;
                }

                Boolean enabledValue = metadataDoc.isEnabledByDefault();
                // When the enabled flag is absent from the document, the function is reported as
                // not available.
                boolean available = enabledValue != null ? enabledValue.booleanValue() : defaultEnabled;
                return new FunctionDetails(packageId, functionIdentifier, parameterDetails, responseDetails, policy, description, deprecationDetails, scope, accessLevel, available);
            }
        }

        return null;
    }

    public abstract long getDuration();

    /**
     * Spreads the children over the parent with equal gaps between them and writes each child's start position.
     */
    public static void distributeWeighted(int totalSize, int[] sizes, int[] outPositions, boolean
            reverseInput) {
        // An empty size array returns at once and leaves outPositions untouched.
        int consumedSpace = sizes.length;
        if (consumedSpace == 0) return;

        int totalSpace = 0;
        for (int size : sizes) {
            totalSpace += size;
        }

        int itemCount = sizes.length;
        // The leftover space is split into itemCount minus one gaps, with the divisor kept at
        // least 1. Example: total 100 with {10, 20, 30} leaves 40, giving a gap of 20, so the
        // positions are 0, 30 and 70 and the last item ends exactly at 100.
        float spaceBetweenItems = ((float) (totalSize - totalSpace)) / (float) Math.max(
                itemCount - 1, 1);

        float currentPosition = 0.0f;
        // With a single item, a forward layout puts it at 0 while a reversed layout pushes it to
        // the end. Example: total 100 with {40} reversed places it at 60.
        if (reverseInput && sizes.length == 1) {
            currentPosition += spaceBetweenItems;
        }

        int offset = 0;
        if (!reverseInput) {
            int currentIndex = 0;
            while (currentIndex < sizes.length) {
                int size = sizes[currentIndex];
                outPositions[offset] = Math.round(currentPosition);
                currentPosition += size + spaceBetweenItems;
                offset++;
                currentIndex++;
            }
        } else {
            // The reverse pass fills positions from the last index backwards, so the last item
            // sits at 0. Example: {10, 20, 30} in 100 reversed gives positions[2] = 0,
            // positions[1] = 50 and positions[0] = 90.
            offset += sizes.length - 1;
            int currentIndex = sizes.length - 1;
            while (offset > -1) {
                int size = sizes[currentIndex];
                outPositions[offset] = Math.round(currentPosition);
                currentPosition += size + spaceBetweenItems;
                offset--;
                currentIndex--;
            }
        }
    }

    /**
     * Returns the state holder for the stream; the LaunchBlock that feeds it is kept in the scope
     * between calls.
     */
    public static final MutableState rememberValue(kotlinx.coroutines.flow.Flow stream, Object initial, kotlin.coroutines.CoroutineContext context,
                                                     androidx.compose.runtime.Composer scope, int changedFlags, int defaultFlags) {
        // Bit 2 of the default flags selects the empty context
        kotlin.coroutines.CoroutineContext effectiveContext = (defaultFlags & 2) != 0 ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context;
        // Because the non-short-circuit | operator is used, both changed calls always run, even
        // when the first already reports a change.
        boolean invalid = scope.changed(effectiveContext) | scope.changed(stream);

        Object value = scope.rememberedValue();
        // The block is rebuilt when the context or the stream changed, or when the scope has
        // nothing remembered yet and returns the EMPTY sentinel.
        if (invalid || value == ComposerSentinels.EMPTY) {
            value = new CollectAsStateBlock(effectiveContext, stream);
            scope.updateRememberedValue(value);
        }

        // The changed flags are shifted right by three and masked with 0xe, keeping bits 1 to 3.
        // Example: 0b1111000 becomes 0b1111 and then 0b1110.
        return CommonUtils2.rememberStateHolder(initial, stream, effectiveContext, (BinaryInvoker) value, scope, changedFlags >> 3 & 0xe);
    }
}
