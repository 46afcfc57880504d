/*
 * Records HashSet<AdProvider> as a Gson TypeToken, keeping the element type past erasure.
 */
package com.google.ads.consent;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

public class ConsentDataadProvidersTypeToken extends TypeToken<HashSet<AdProvider>> {
}
