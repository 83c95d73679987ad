/*
 * Exercises the main screen and the screens it opens, using TestHost's five songs in albums Blue
 * and Red. setUp resets the host, fills the fake media store and builds the main activity, keeping
 * the navigation fragment whose pager holds the Songs and Albums pages. page() switches the pager
 * and waits for the page's list to get an adapter. row() lays a list out at a fixed size so that
 * view holders exist. next() turns the activity's next started intent into a built activity of the
 * expected class. The tests cover tabs, song and album taps, album detail, search, cover-art URIs
 * and the equalizer menu item.
 */
package com.dornezo.musicwavejava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.audiofx.AudioEffect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dornezo.musicwavejava.albums.Waveplayer_AlbumDetailActivity;
import com.dornezo.musicwavejava.helper.MusicController;
import com.dornezo.musicwavejava.search.Waveplayer_SearchResultsActivity;
import com.listenmusic.waveplayer.R;

import com.dornezo.musicwavejava.util.MediaUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Waveplayer_MainActivity activity;
    private MainFragmentNavigation navigation;

    @Before
    public void setUp() {
        TestHost.start();
        TestHost.fiveSongs();
        // The activity is built after fiveSongs, so its first media query already sees all five
        // rows.
        activity = Robolectric.buildActivity(Waveplayer_MainActivity.class).setup().get();
        navigation = (MainFragmentNavigation) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * The list of the pager's page at index, made the current page, once its songs are read.
     */
    private RecyclerView page(int index) {
        navigation.viewPager.setCurrentItem(index);
        // Idling the main looper lets the pager create and attach the page fragment before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Looks the page up by the tag form android:switcher:<pager id>:<index>.
        Fragment page = navigation.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + index);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // Songs are read off the main thread, and the adapter is only set once they are in.
        assertTrue(TestHost.waitFor(() -> list.getAdapter() != null));
        return list;
    }

    /**
     * The laid-out row at position.
     */
    static View row(RecyclerView list, int position) {
        // Without an exact measure and layout, the list binds no rows and
        // findViewHolderForAdapterPosition returns null. A 4000-pixel height leaves room for every
        // row these tests ask for.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Asserts the intent's target class before building it, so a wrong screen fails here rather
     * than at the cast.
     */
    private <T> T next(Class<T> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity((Class) type, intent).setup().get();
    }

    @Test
    public void theTabsListTheSongsWithArtistsAndTheAlbumsWithTrackCounts() {
        assertEquals("Songs", navigation.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Albums", navigation.tabLayout.getTabAt(1).getText().toString());
        RecyclerView songs = page(0);
        assertEquals(5, songs.getAdapter().getItemCount());
        // The fake store ignores the sort order and returns rows in addSong order, so row 1 is
        // Harbour Lights.
        assertEquals("Harbour Lights", text(row(songs, 1), R.id.title));
        assertEquals("Ann", text(row(songs, 1), R.id.subTitle));
        RecyclerView albums = page(1);
        assertEquals(2, albums.getAdapter().getItemCount());
        assertEquals("Red", text(row(albums, 1), R.id.title));
        // Red holds songs 4 and 5.
        assertEquals("Tracks(2)", text(row(albums, 1), R.id.subTitle));
        // Confirms that no media-store query ran on the main looper's thread.
        assertFalse(TestHost.queriedOnMainThread);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSongTapPlaysTheListFromThatSong() {
        // Row 3 is Ember, the fourth song added. The whole five-song list is queued, and playback
        // starts from there.
        row(page(0), 3).findViewById(R.id.parent_item_music).performClick();
        assertEquals("Ember", MusicController.getCurrentSong().title);
        assertEquals(5, MusicController.getPlayingQueue().size());
        assertTrue(MusicController.isPlaying());
    }

    @Test
    public void anAlbumTapOpensItsDetailWithDurationsAndASongTapPlaysTheAlbum() {
        row(page(1), 0).findViewById(R.id.parent_item_music).performClick();
        Waveplayer_AlbumDetailActivity detail = next(Waveplayer_AlbumDetailActivity.class);
        assertEquals("Blue", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("Ann", ((TextView) detail.findViewById(R.id.subTitle)).getText().toString());
        RecyclerView songs = detail.findViewById(R.id.recycler_view);
        assertEquals(3, songs.getAdapter().getItemCount());
        assertEquals("Morning Tide", text(row(songs, 0), R.id.title));
        // Durations come from addSong's milliseconds: 185000 ms shows as 3:05, and 61000 ms as
        // 1:01.
        assertEquals("3:05", text(row(songs, 0), R.id.clock));
        assertEquals("1:01", text(row(songs, 2), R.id.clock));
        // Tapping a detail row queues only the album's three songs.
        row(songs, 1).performClick();
        assertEquals("Harbour Lights", MusicController.getCurrentSong().title);
        assertEquals(3, MusicController.getPlayingQueue().size());
    }

    @Test
    public void searchShowsMatchingSongsAndAlbumsUnderHeaders() {
        page(1);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.search));
        Waveplayer_SearchResultsActivity search = next(Waveplayer_SearchResultsActivity.class);
        RecyclerView results = search.findViewById(R.id.recycler_view);
        EditText field = search.findViewById(R.id.search_text);
        field.setText("tide");
        // The results are two headers, each followed by its matches: Songs, Morning Tide, Albums,
        // Blue.
        assertEquals(4, results.getAdapter().getItemCount());
        assertTrue(row(results, 0) instanceof TextView);
        assertEquals("Songs", ((TextView) row(results, 0)).getText().toString());
        assertEquals("Morning Tide", text(row(results, 1), R.id.title));
        assertEquals("Albums", ((TextView) row(results, 2)).getText().toString());
        assertEquals("Blue", text(row(results, 3), R.id.title));

        // An album result opens the album detail from the search screen, and a song result starts
        // playback.
        row(results, 3).performClick();
        assertEquals(Waveplayer_AlbumDetailActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        row(results, 1).performClick();
        assertEquals("Morning Tide", MusicController.getCurrentSong().title);
        // An empty query empties the results.
        field.setText("");
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void coverArtIsKeyedByTheAlbumIdInTheSongAlbumAndSearchLists() throws Exception {
        Set<String> requested = ConcurrentHashMap.newKeySet();
        // Each request's URI is recorded and then declined, so the set collects every cover-art
        // URI asked for without loading anything.
        Picasso recording = new Picasso.Builder(activity).addRequestHandler(new RequestHandler() {
            @Override
            public boolean canHandleRequest(Request data) {
                requested.add(String.valueOf(data.uri));
                return false;
            }

            @Override
            public Result load(Request request, int networkPolicy) {
                return null;
            }
        }).build();
        // Writing Picasso's private static singleton field makes the recording instance the shared
        // one.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, recording);
        // The activity is built again, so its lists bind with the recording instance in place.
        setUp();
        row(page(0), 3);
        row(page(1), 1);
        Waveplayer_SearchResultsActivity search = Robolectric.buildActivity(Waveplayer_SearchResultsActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_text)).setText("e");
        RecyclerView results = search.findViewById(R.id.recycler_view);
        // Binds every search row so that each one requests its art.
        for (int i = 0; i < results.getAdapter().getItemCount(); i++) row(results, i);
        assertTrue(TestHost.waitFor(() -> requested.size() >= 2));
        // After the first two requests, the test waits a little longer so that any later ones also
        // land before the set is compared.
        Thread.sleep(200);
        requested.remove(MediaUtils.albumArtUri(-1).toString()); // the card player, with no song yet
        // Only album ids 10 and 20 remain, so rows of the same album share one URI.
        assertEquals(Set.of(MediaUtils.albumArtUri(10).toString(), MediaUtils.albumArtUri(20).toString()), requested);
    }

    @Test
    public void theEqualizerItemOpensTheSystemPanelOrShowsAToast() {
        page(1);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.equalizer));
        assertEquals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL,
                shadowOf(activity).getNextStartedActivity().getAction());
        // With checkActivities on, starting an intent that no activity resolves throws, and the
        // app answers with the no_equalizer toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.equalizer);
        assertEquals(activity.getString(R.string.no_equalizer), ShadowToast.getTextOfLatestToast());
    }
}
