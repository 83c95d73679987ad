/*
 * Plain data holder: a visibility flag, package name and image URL.
 */
package com.dornezo.musicwavejava;

public final class AdItem {
    public boolean visible;
    public String packageName;
    public String imageUrl;
}
