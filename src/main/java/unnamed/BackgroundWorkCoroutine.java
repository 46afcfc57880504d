/*
 * Coroutine body a view model launches on the IO dispatcher. Kind 21 (the only one built here)
 * looks up the street address of the selected place with the model's Geocoder and, when the place
 * is still the selection, publishes it again with the address filled in. A failed lookup (no
 * network, no geocoder backend) leaves the address null, so the next selection tries again.
 */
package unnamed;

import android.location.Address;
import android.location.Geocoder;

import com.lorsaza.gphone.uninstaller.loc.Place;

import java.io.IOException;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BackgroundWorkCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Place place;
    public final PlaceListViewModel model;
    public final byte kind;

    public BackgroundWorkCoroutine(Place place, PlaceListViewModel model, Continuation<? super Unit> completion, byte kind) {
        super(2, (Continuation<Object>) completion);
        this.place = place;
        this.model = model;
        this.kind = kind;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new BackgroundWorkCoroutine(place, model, (Continuation<? super Unit>) completion, kind);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((BackgroundWorkCoroutine) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // model.stateFlow lazily holds the model's Geocoder (FactoryProducer kind 14).
        Geocoder geocoder = (Geocoder) model.stateFlow.getValue();
        String address = null;
        try {
            List<Address> found = geocoder.getFromLocation(place.latitude, place.longitude, 1);
            if (found != null && !found.isEmpty()) {
                address = found.get(0).getAddressLine(0);
            }
        } catch (IOException | IllegalArgumentException e) {
            // no address this time
        }
        // A newer selection wins: the address is published only for the place still selected.
        if (address != null && place.equals(model.selectedPlace.getValue())) {
            model.selectedPlace.postValue(new Place(place.latitude, place.longitude, place.accuracy, place.timestamp, address));
        }
        return Unit.INSTANCE;
    }
}
