/*
 * Shuffles a song list in place. A non-negative from keeps that song at index 0 and shuffles the
 * rest, and it must be below the list size.
 */
package com.dornezo.musicwavejava.helper;

import com.dornezo.musicwavejava.model.Song;

import java.util.Collections;
import java.util.List;

public final class Shuffler {

    public static void shuffleFrom(List<Song> res, int from) {
        if (!res.isEmpty()) {
            if (from >= 0) {
                Song current = res.remove(from);
                Collections.shuffle(res);
                res.add(0, current);
            } else {
                Collections.shuffle(res);
            }
        }
    }
}
