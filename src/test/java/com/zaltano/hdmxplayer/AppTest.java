package com.zaltano.hdmxplayer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.zaltano.hdmxplayer.adapter.DragListAdapter;
import com.zaltano.hdmxplayer.adapter.MyBaseAdapter;
import com.zaltano.hdmxplayer.adapter.SearchCursorAdapter;
import com.zaltano.hdmxplayer.db.MySql;
import com.zaltano.hdmxplayer.model.Track;
import com.zaltano.hdmxplayer.utils.MyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private MainActivity activity;

    @After
    public void listRows() {
        BaseActivity.sLayout = 0;
    }

    private void start(String... videos) {
        Start.addVideos(Arrays.asList(videos));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    /** Adds rows to a table of the app's database: title, duration text, date text. */
    private void addTracks(String table, String... tracks) {
        SQLiteDatabase db = new MySql(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (int i = 0; i < tracks.length; i += 3) {
            ContentValues values = new ContentValues();
            values.put("track_name", tracks[i]);
            values.put("stream", "/sdcard/" + tracks[i] + ".mp4");
            values.put("type", "media");
            values.put("track_duration", tracks[i + 1]);
            values.put("publishedAt", tracks[i + 2]);
            db.insert(table, null, values);
        }
    }

    private void choose(int page) {
        ((Spinner) activity.findViewById(R.id.pages)).setSelection(page);
        shadowOf(getMainLooper()).idle();
    }

    private List<View> rows(int listId) {
        AbsListView list = activity.findViewById(listId);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(list.getChildAt(i));
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks a row's menu button and returns the intent it started, through a parcel as Android sends it. */
    private Intent openMenu(View row) {
        row.findViewById(R.id.menuButton).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    private static String menuScreen(Intent intent) {
        intent.setExtrasClassLoader(Track.class.getClassLoader());
        MenuActivitymain menu = Robolectric.buildActivity(MenuActivitymain.class, intent).setup().get();
        ViewGroup content = menu.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void startsOnTheVideosPage() {
        start("Beach\t/sdcard/DCIM/beach.mp4\t125999\t1700049600\tDCIM");
        Spinner pages = activity.findViewById(R.id.pages);
        assertEquals("Videos", ((TextView) pages.getSelectedView()).getText().toString());
        assertTrue(activity.findViewById(R.id.search).isShown());
        List<View> rows = rows(R.id.list);
        assertEquals(1, rows.size());
        assertEquals("Beach", text(rows.get(0), R.id.title));
        assertEquals("Duratation: 2:05", text(rows.get(0), R.id.time));
        assertEquals("Date: Nov 15, 2023", text(rows.get(0), R.id.titlePublishedAt));
    }

    @Test
    public void videoMenuOpensTheTrack() {
        start("Beach\t/sdcard/DCIM/beach.mp4\t125999\t1700049600\tDCIM");
        Intent intent = openMenu(rows(R.id.list).get(0));
        assertEquals(MenuActivitymain.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.getBooleanExtra("EXTRA_IS_FAVORITE", true));
        assertEquals("Beach\n2:05\nNov 15, 2023", menuScreen(intent));
    }

    @Test
    public void favoritesPageListsTheDatabaseFavorites() {
        addTracks(MySql.TABLE_FAVORITES, "Song", "3:10", "May 1, 2024");
        start();
        choose(1);
        View row = rows(R.id.list).get(0);
        assertEquals("Song", text(row, R.id.title));
        assertEquals("3:10", text(row, R.id.time));
        assertEquals("May 1, 2024", text(row, R.id.titlePublishedAt));
        Intent intent = openMenu(row);
        assertTrue(intent.getBooleanExtra("EXTRA_IS_FAVORITE", false));
        assertEquals("Favorites", intent.getStringExtra("EXTRA_PLAYLIST_NAME"));
        assertEquals("Song\n3:10\nMay 1, 2024", menuScreen(intent));
    }

    @Test
    public void lastViewedPageListsNewestFirst() {
        addTracks(MySql.TABLE_LAST_VIEW, "Old", "1:00", "Jan 1, 2024", "New", "2:00", "Feb 1, 2024");
        start();
        choose(2);
        List<View> rows = rows(R.id.list);
        assertEquals("New", text(rows.get(0), R.id.title));
        assertEquals("Old", text(rows.get(1), R.id.title));
        Intent intent = openMenu(rows.get(1));
        assertFalse(intent.getBooleanExtra("EXTRA_IS_FAVORITE", true));
        assertTrue(intent.getBooleanExtra("EXTRA_FROM_LAST_VIEW", false));
        assertEquals("Old\n1:00\nJan 1, 2024", menuScreen(intent));
    }

    @Test
    public void emptyTablesShowNoRows() {
        start();
        assertEquals(0, rows(R.id.list).size());
        choose(1);
        assertEquals(0, rows(R.id.list).size());
        choose(3);
        assertEquals(0, rows(R.id.playlist).size());
    }

    @Test
    public void spinnerShowsThePageLabels() {
        start();
        Spinner pages = activity.findViewById(R.id.pages);
        String[] labels = {"Videos", "Favorites", "Last viewed", "Playlist"};
        assertEquals(labels.length, pages.getAdapter().getCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], text(pages.getAdapter().getView(i, null, pages), R.id.text));
            assertEquals(labels[i], text(pages.getAdapter().getDropDownView(i, null, pages), R.id.text));
        }
    }

    @Test
    public void searchShowsTheMatchingVideos() throws InterruptedException {
        start("Beach\t/sdcard/DCIM/beach.mp4\t1000\t1700049600\tDCIM",
                "Party\t/sdcard/DCIM/party.mp4\t1000\t1700049600\tDCIM",
                "Beach walk\t/sdcard/DCIM/walk.mp4\t1000\t1700049600\tDCIM");
        AutoCompleteTextView search = activity.findViewById(R.id.search);
        assertEquals(Arrays.asList("Beach", "Beach walk"), search(search, "eac", 2));
        assertEquals(Arrays.asList(), search(search, "zzz", 0));
    }

    /** Types text into the search field and returns the titles it drops down once there are count. */
    private static List<String> search(AutoCompleteTextView search, String text, int count) throws InterruptedException {
        search.setText(text);
        for (int wait = 0; wait < 500 && search.getAdapter().getCount() != count; wait++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        List<String> titles = new ArrayList<>();
        SearchCursorAdapter adapter = (SearchCursorAdapter) search.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++)
            titles.add(text(adapter.getDropDownView(i, null, null), R.id.title));
        return titles;
    }

    @Test
    public void menuSwitchesBetweenListAndGridRows() {
        start("Beach\t/sdcard/DCIM/beach.mp4\t1000\t1700049600\tDCIM");
        shadowOf(activity).clickMenuItem(R.id.list_or_grid);
        shadowOf(getMainLooper()).idle();
        assertNull(rows(R.id.list).get(0).findViewById(R.id.titlePublishedAt));
        assertEquals(2, ((GridView) activity.findViewById(R.id.list)).getNumColumns());
        shadowOf(activity).clickMenuItem(R.id.list_or_grid);
        shadowOf(getMainLooper()).idle();
        assertEquals("Date: Nov 15, 2023", text(rows(R.id.list).get(0), R.id.titlePublishedAt));
    }

    @Test
    public void playlistDropIsSavedAsTheFavoritesOrder() {
        addTracks(MySql.TABLE_FAVORITES, "a", "", "", "b", "", "", "c", "", "");
        start();
        choose(3);
        DragSortListView playlist = activity.findViewById(R.id.playlist);
        playlist.moveItem(0, 2);
        assertEquals(Arrays.asList("2", "3", "1"), ((DragListAdapter) playlist.getInputAdapter()).getDragModel());
        choose(1);
        List<View> rows = rows(R.id.list);
        assertEquals("b", text(rows.get(0), R.id.title));
        assertEquals("c", text(rows.get(1), R.id.title));
        assertEquals("a", text(rows.get(2), R.id.title));
    }

    @Test
    public void baseAdapterNeedsABaseActivity() {
        start();
        Track track = new Track();
        MyBaseAdapter adapter = new MyBaseAdapter(activity, new ArrayList<>(Arrays.asList(track)));
        assertEquals(track, adapter.getItem(0));
        try {
            new MyBaseAdapter(RuntimeEnvironment.getApplication());
            throw new AssertionError("built on a context that is no BaseActivity");
        } catch (ClassCastException expected) {
        }
    }

    @Test
    public void durationTextShowsHoursWhenThereAreAny() {
        assertEquals("0:59", MyUtils.secondsToString(59));
        assertEquals("1:00:05", MyUtils.secondsToString(3605));
    }
}
