package com.dornezo.musicwavejava.shortcurts;

import android.content.Context;
import android.content.pm.ShortcutManager;

/**
 * The system's ShortcutManager (API 25 and up) with the context it came from.
 */
public final class ShortcutHelper {
    public final Context context;
    public final ShortcutManager shortcutManager;

    public ShortcutHelper(Context context) {
        this.context = context;
        shortcutManager = context.getSystemService(ShortcutManager.class);
    }
}
