/*
 * Holds a client's account name, scope list, extra flags, tag and version code in a form that can
 * be written to an Android Parcel. The scope list is copied on the way in and again on each read,
 * so no caller shares the stored list. Writing to a Parcel is handed to the creator type's static
 * helper.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ParcelableClientSettingsCreator;

public final class ClientSettings$ParcelableClientSettings implements SafeParcelable {
    public static final ParcelableClientSettingsCreator CREATOR;
    private final String accountName;
    private final List<String> scopes;
    private final int extraFlags;
    private final String tag;
    private final int versionCode;

    static {
        CREATOR = new ParcelableClientSettingsCreator();
    }

    public ClientSettings$ParcelableClientSettings(int versionCode, String accountName, List<String> scopes, int extraFlags, String tag) {
        this.scopes = new ArrayList<>();
        this.versionCode = versionCode;
        this.accountName = accountName;
        // Copies the given scopes, so a null list throws NullPointerException here.
        this.scopes.addAll(scopes);
        this.extraFlags = extraFlags;
        this.tag = tag;
    }

    public final String getAccountName() {
        return this.accountName;
    }

    public final int getExtraFlags() {
        return this.extraFlags;
    }

    public final String getTag() {
        return this.tag;
    }

    public final List<String> getScopes() {
        return new ArrayList<>(this.scopes);
    }

    @Override
    public final int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    public final int getVersionCode() {
        return this.versionCode;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The flags argument is not passed on to the helper.
        ParcelableClientSettingsCreator.writeToParcel(this, parcel);
    }
}
