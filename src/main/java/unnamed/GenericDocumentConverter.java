/*
 * Function adapter that casts its argument to a platform GenericDocument and returns the result of
 * GenericDocumentToPlatformConverter for it; any other argument type throws ClassCastException.
 */
package unnamed;

import android.app.appsearch.GenericDocument;

import androidx.appsearch.platformstorage.converter.GenericDocumentToPlatformConverter;

import java.util.function.Function;

public final class GenericDocumentConverter implements Function {
    @Override
    public final Object apply(Object platformDoc) {
        return GenericDocumentToPlatformConverter.欞((GenericDocument) platformDoc);
    }
}
