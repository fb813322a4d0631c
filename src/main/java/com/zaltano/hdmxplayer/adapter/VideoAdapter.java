/*
 * Lists device videos from a MediaStore cursor as list or grid rows with a title, a formatted
 * duration, the added date and a thumbnail. bindView tags each row's menu button with its cursor
 * position. onClick reads that tag, moves the adapter's cursor to the row, copies its MediaStore
 * columns into a new Track, and opens the menu activity with the track marked as not a favorite.
 */
package com.zaltano.hdmxplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.zaltano.hdmxplayer.BaseActivity;
import com.zaltano.hdmxplayer.MenuActivitymain;
import com.zaltano.hdmxplayer.R;
import com.zaltano.hdmxplayer.app.MyApp;
import com.zaltano.hdmxplayer.model.Track;
import com.zaltano.hdmxplayer.utils.MyImageUtil;
import com.zaltano.hdmxplayer.utils.MyUtils;

public class VideoAdapter extends SimpleCursorAdapter implements View.OnClickListener {
    /**
     * Layout that newView inflates; it differs from the one passed to the superclass when grid
     * mode is on.
     */
    private int row;

    private MyImageUtil mMyImageUtil;
    protected LayoutInflater mInflater;
    private FragmentActivity ctx;
    private boolean isGrid;

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.menuButton:
                Integer idx = (Integer) v.getTag();
                Cursor cursor = getCursor();

                // Moves the adapter's own cursor, so it is left on the clicked row after the
                // click.
                cursor.moveToPosition(idx);

                // Column names come from MediaStore, so the cursor's projection must include _ID,
                // TITLE, DATA, DURATION, DATE_ADDED, BUCKET_ID and BUCKET_DISPLAY_NAME.
                String id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID));
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.TITLE));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA));
                String type = "media";
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION));
                long datePublished = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_ADDED));
                String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID));
                String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME));

                Track track = new Track();
                track.setId(id);
                // The bucket, the folder holding the video, fills the channel fields.
                track.setChannelTitle(bucketName);
                track.setChannelId(bucketId);
                // DURATION is in milliseconds and long division drops the remainder, so 125900
                // becomes 125 seconds before formatting.
                track.setDuration(MyUtils.secondsToString(duration / 1000));
                track.setPath(path);
                track.setType(type);
                track.setPublishedAt(MyUtils.convertDateToString(datePublished));
                track.setTitle(name);

                ctx.startActivity(
                        new Intent(ctx, MenuActivitymain.class)
                        .putExtra("EXTRA_TRACK", track)
                        .putExtra("EXTRA_IS_FAVORITE", false));

                break;
        }
    }

    public VideoAdapter(FragmentActivity context, int row, Cursor c, String[] from, int[] to) {
        super(context, row, c, from, to, 0);

        this.row = row;

        // Grid mode is read once from the static BaseActivity.sLayout; a non-zero value switches
        // row to the grid layout.
        isGrid = BaseActivity.sLayout != 0;
        if (isGrid)
            this.row = R.layout.row_video_grid;

        ctx = context;
        mInflater = LayoutInflater.from(context);
        mMyImageUtil = MyApp.getInstance().getMyImageUtil();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return mInflater.inflate(row, null);
    }

    @Override
    public void bindView(View row, Context context, Cursor cursor) {
        super.bindView(row, context, cursor);

        ImageView menuToggleButton = row.findViewById(R.id.menuButton);
        TextView title = row.findViewById(R.id.title);
        TextView publishedAt = row.findViewById(R.id.titlePublishedAt);
        TextView time = row.findViewById(R.id.time);

        String name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.TITLE));
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA));
        // The same millisecond-to-second rule applies, so 61500 becomes 61.
        long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION));
        long datePublished = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_ADDED));

        title.setText(name);
        // The position is rewritten on each bind because recycled views move between rows; onClick
        // relies on it to find the row.
        menuToggleButton.setTag(cursor.getPosition());
        menuToggleButton.setOnClickListener(this);
        time.setText("Duratation: " + MyUtils.secondsToString(duration / 1000));

        // The date view is optional in the inflated layout and is filled only when present.
        if (publishedAt != null) {
            publishedAt.setText("Date: " + MyUtils.convertDateToString(datePublished));
        }

        ImageView image = row.findViewById(R.id.thumbnail);
        mMyImageUtil.loadImageLocalVideo(path, image);
    }
}
