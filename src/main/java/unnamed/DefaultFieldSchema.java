/*
 * Builds one shared ag1 when the class is initialized, from the if3 STRING and MESSAGE types and
 * the f7 instance that f7.p() returns.
 */
package unnamed;

import dramerex.ag1;
import dramerex.f7;
import dramerex.if3;

public abstract class DefaultFieldSchema {
    public static final ag1 messageSchema;

    static {
        StringFieldType stringType = if3.STRING;
        MessageFieldType messageType = if3.MESSAGE;
        f7 defaultInstance = f7.p();
        messageSchema = new ag1(stringType, messageType, defaultInstance);
    }
}
