/*
 * A startup initializer that runs after blAppInitializer. When DirectBootChecker.isDirectBoot
 * reports true, it asks the ComponentRegistry for the EmojiCompatInitializer instance. It always
 * returns Boolean.TRUE as its result.
 */
package com.lorsaza.gphone.base.startup;

import android.content.Context;

import androidx.emoji2.text.EmojiCompatInitializer;

import java.util.Collections;
import java.util.List;

import unnamed.ComponentRegistry;
import unnamed.DirectBootChecker;
import unnamed.ModuleProvider;

public final class blAllProcessInitializer implements ModuleProvider {

    @Override
    public List getDependencies() {
        // Naming blAppInitializer as the only dependency makes that initializer run before this
        // one.
        return Collections.singletonList(blAppInitializer.class);
    }

    @Override
    public Object createInstance(final Context context) {
        if (DirectBootChecker.isDirectBoot(context)) {
            final ComponentRegistry registry = ComponentRegistry.getInstance(context);
            registry.getInstanceOf(EmojiCompatInitializer.class);
        }
        return Boolean.TRUE;
    }
}
