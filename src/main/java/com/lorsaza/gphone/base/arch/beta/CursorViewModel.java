/*
 * Builds its CursorSource model once, from the constructor, through the subclass's createModel,
 * and closes that model's cursor when the view model is cleared.
 */
package com.lorsaza.gphone.base.arch.beta;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.database.Cursor;

import unnamed.CursorSource;

public abstract class CursorViewModel<VM extends CursorSource> extends AndroidViewModel {
    protected final VM model;

    public CursorViewModel(Application application) {
        super(application);
        // createModel runs inside the base constructor, so a subclass's own fields are not yet
        // initialized when it is called and must not be relied on there.
        model = createModel();
    }

    @Override
    public final void onCleared() {
        Cursor cursor = model.getCursor();
        if (null != cursor) {
            cursor.close();
        }
    }

    protected abstract VM createModel();
}
