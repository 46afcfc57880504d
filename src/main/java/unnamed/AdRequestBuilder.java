/*
 * Collects ad request settings in collections that the constructor creates empty and the setters
 * fill. Each setter ends by calling configure(), whose base version returns this, so setter calls
 * chain on whatever configure returns.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Base builder holding ad request information. Setters return the result of {@link #configure()}.
 */
public abstract class AdRequestBuilder {
    public final String adUnitId;
    /**
     * Insertion-ordered set: a repeated id is stored once, and iteration follows the order in
     * which ids were added.
     */
    public final LinkedHashSet<String> testDeviceIds;
    public final LinkedHashMap<String, String> customTargeting;
    public Bundle extras;
    public final HashSet<String> keywords;
    public final HashSet<String> neighboringContentUrls;
    public final LinkedHashMap<String, Integer> attributes;
    public String description;
    public String label;

    public AdRequestBuilder(String adUnitId) {
        this.adUnitId = adUnitId;
        testDeviceIds = new LinkedHashSet<>();
        customTargeting = new LinkedHashMap<>();
        extras = new Bundle();
        keywords = new HashSet<>();
        neighboringContentUrls = new HashSet<>();
        attributes = new LinkedHashMap<>();
    }

    /**
     * Replaces the neighboring content URLs; empty URLs are logged and skipped.
     */
    public final AdRequestBuilder setNeighboringContentUrls(Set<String> neighboringContentUrls) {
        // Clearing first makes this a replace rather than a merge, so an empty input set leaves no
        // URLs.
        this.neighboringContentUrls.clear();

        for (String neighboringContentUrl : neighboringContentUrls) {
            // Only zero-length strings are skipped; a null element would throw
            // NullPointerException here.
            if (neighboringContentUrl.length() == 0) {
                dramerex.f01.c("Neighboring content URL should not be empty.", null);
            } else {
                this.neighboringContentUrls.add(neighboringContentUrl);
            }
        }

        return configure();
    }

    /**
     * Sets the extras, deep-copying the bundle where the platform supports it.
     */
    public final AdRequestBuilder setExtras(Bundle extras) {
        // Bundle.deepCopy exists from API 26. On older platforms the caller's own bundle object is
        // kept, so later changes to it show up in this builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.extras = extras.deepCopy();
        } else {
            this.extras = extras;
        }
        return configure();
    }

    public AdRequestBuilder configure() {
        return this;
    }
}
