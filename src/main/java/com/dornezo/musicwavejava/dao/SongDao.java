/*
 * Declares the song data access type that SongDaoImpl implements; it has no members.
 */
package com.dornezo.musicwavejava.dao;

public interface SongDao {
}
