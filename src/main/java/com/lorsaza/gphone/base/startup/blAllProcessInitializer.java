/*
 * A startup initializer that runs after blAppInitializer. When DirectBootChecker.isDirectBoot
 * reports true, it asks AppInitializer for the EmojiCompatInitializer instance. It always
 * returns Boolean.TRUE as its result.
 */
package com.lorsaza.gphone.base.startup;

import android.content.Context;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.startup.AppInitializer;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.DirectBootChecker;

public final class blAllProcessInitializer implements Initializer<Object> {

    @Override
    public List dependencies() {
        // Naming blAppInitializer as the only dependency makes that initializer run before this
        // one.
        return Collections.singletonList(blAppInitializer.class);
    }

    @Override
    public Object create(final Context context) {
        if (DirectBootChecker.isDirectBoot(context)) {
            final AppInitializer registry = AppInitializer.getInstance(context);
            registry.initializeComponent(EmojiCompatInitializer.class);
        }
        return Boolean.TRUE;
    }
}
