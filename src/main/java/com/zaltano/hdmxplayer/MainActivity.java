package com.zaltano.hdmxplayer;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CursorAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.Spinner;

import com.mobeta.android.dslv.DragSortListView;
import com.zaltano.hdmxplayer.adapter.DragListAdapter;
import com.zaltano.hdmxplayer.adapter.FavoriteAdapter;
import com.zaltano.hdmxplayer.adapter.LastViewAdapter;
import com.zaltano.hdmxplayer.adapter.SearchCursorAdapter;
import com.zaltano.hdmxplayer.adapter.SpinnerAdapter;
import com.zaltano.hdmxplayer.adapter.VideoAdapter;
import com.zaltano.hdmxplayer.db.MySql;

/**
 * The launcher: a page spinner, a search field, and the chosen page's list.
 */
public class MainActivity extends BaseActivity implements AdapterView.OnItemSelectedListener {
    private static final int PAGE_VIDEOS = 0, PAGE_FAVORITES = 1, PAGE_LAST_VIEW = 2;
    private static final String[] VIDEO_COLUMNS = {MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
    private static final String[] TRACK_NAME = {"track_name"};
    private static final int[] TITLE_VIEW = {R.id.title};
    private static final String[] NO_COLUMNS = {};
    private static final int[] NO_VIEWS = {};

    private MySql mSql;
    private Spinner mPages;
    private GridView mList;
    private DragSortListView mPlaylist;
    private DragListAdapter mDragListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mSql = new MySql(this);
        mList = findViewById(R.id.list);
        mPlaylist = findViewById(R.id.playlist);

        SearchCursorAdapter search = new SearchCursorAdapter(this, null, NO_COLUMNS, NO_VIEWS);
        search.setFilterQueryProvider(text -> queryVideos(MediaStore.Video.Media.TITLE + " LIKE ?", "%" + text + "%"));
        search.setCursorToStringConverter(c -> c.getString(c.getColumnIndex(MediaStore.Video.Media.TITLE)));
        ((AutoCompleteTextView) findViewById(R.id.search)).setAdapter(search);

        // the spinner shows the first page, Videos, once it is laid out
        mPages = findViewById(R.id.pages);
        mPages.setAdapter(new SpinnerAdapter(this, getResources().getStringArray(R.array.pages),
                SpinnerAdapter.PageType.VIDEOS));
        mPages.setOnItemSelectedListener(this);
    }

    private Cursor queryVideos(String selection, String... selectionArgs) {
        return getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_COLUMNS, selection,
                selectionArgs, MediaStore.Video.Media.DEFAULT_SORT_ORDER);
    }

    private void showPage(int page) {
        savePlaylistOrder();
        // the page shown so far lets go of its cursor
        if (mDragListAdapter != null)
            mDragListAdapter.changeCursor(null);
        if (mList.getAdapter() != null)
            ((CursorAdapter) mList.getAdapter()).changeCursor(null);
        mDragListAdapter = null;
        ListAdapter adapter = null;
        switch (page) {
            case PAGE_VIDEOS:
                adapter = new VideoAdapter(this, R.layout.row_video, queryVideos(null), NO_COLUMNS, NO_VIEWS);
                break;
            case PAGE_FAVORITES:
                adapter = new FavoriteAdapter(this, R.layout.row_video, mSql.getFavorites(), TRACK_NAME, TITLE_VIEW,
                        getString(R.string.favorites));
                break;
            case PAGE_LAST_VIEW:
                adapter = new LastViewAdapter(this, R.layout.row_video, mSql.getLastViewed(), TRACK_NAME, TITLE_VIEW);
                break;
            default:
                mDragListAdapter = new DragListAdapter(this, R.layout.row_playlist, mSql.getFavorites(), NO_COLUMNS,
                        NO_VIEWS, 0);
                mPlaylist.setAdapter(mDragListAdapter);
        }
        mList.setAdapter(adapter);
        mList.setNumColumns(sLayout == 0 ? 1 : 2);
        mList.setVisibility(adapter == null ? View.GONE : View.VISIBLE);
        mPlaylist.setVisibility(adapter == null ? View.VISIBLE : View.GONE);
    }

    private void savePlaylistOrder() {
        if (mDragListAdapter != null)
            mSql.saveFavoritesOrder(mDragListAdapter.getDragModel());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        showPage(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        savePlaylistOrder();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.list_or_grid, Menu.NONE, R.string.list_or_grid);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.list_or_grid)
            return super.onOptionsItemSelected(item);
        sLayout = sLayout == 0 ? 1 : 0;
        showPage(mPages.getSelectedItemPosition());
        return true;
    }
}
