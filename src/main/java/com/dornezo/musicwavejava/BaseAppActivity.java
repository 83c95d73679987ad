/*
 * Abstract subclass of MusicServiceFragment that adds no members of its own.
 */
package com.dornezo.musicwavejava;

public abstract class BaseAppActivity extends MusicServiceFragment {

}
