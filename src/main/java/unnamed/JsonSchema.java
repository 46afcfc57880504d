/*
 * The settings of the copied JSON encoder (kotlinx JsonConfiguration's role) that JsonTypeWriter
 * reads when it decides on a class discriminator: type is the ClassDiscriminatorMode as R8 stores an
 * unboxed enum (ordinal + 1: 1 NONE, 2 ALL_JSON_OBJECTS, 3 POLYMORPHIC), discriminatorName the
 * configured discriminator property ("type" by default).
 */
package unnamed;

import kotlinx.serialization.json.JsonConfiguration;

public final class JsonSchema {
    public final int type;
    public final String discriminatorName;

    public JsonSchema(JsonConfiguration configuration) {
        this.type = configuration.getClassDiscriminatorMode().ordinal() + 1;
        this.discriminatorName = configuration.getClassDiscriminator();
    }
}
