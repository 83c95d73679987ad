package com.dornezo.musicwavejava.shortcurts;

import android.content.Context;

/**
 * Holds the context the app's shortcuts are built with.
 */
public final class ShortcutFactory {
    public final Context context;

    public ShortcutFactory(Context context) {
        this.context = context;
    }
}
