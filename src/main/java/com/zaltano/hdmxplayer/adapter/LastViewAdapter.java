/*
 * Lists recently viewed tracks from a cursor in list or grid form, each row showing a duration, an
 * optional date and a thumbnail loaded from the stream path. The row's menu button carries the
 * cursor position as its tag. onClick moves the adapter's cursor there, builds a Track with
 * MySql.initTrack, and opens the menu activity marked as not a favorite and as coming from the
 * last-viewed list.
 */
package com.zaltano.hdmxplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.zaltano.hdmxplayer.BaseActivity;
import com.zaltano.hdmxplayer.MenuActivitymain;
import com.zaltano.hdmxplayer.R;
import com.zaltano.hdmxplayer.app.MyApp;
import com.zaltano.hdmxplayer.db.MySql;
import com.zaltano.hdmxplayer.model.Track;
import com.zaltano.hdmxplayer.utils.MyImageUtil;

public class LastViewAdapter extends SimpleCursorAdapter implements View.OnClickListener {

    private Context ctx;

    private int row;

    private MyImageUtil mMyImageUtil;
    private LayoutInflater mInflater;

    private boolean isGrid;

    public LastViewAdapter(FragmentActivity context, int row, Cursor c, String[] from, int[] to) {
        super(context, row, c, from, to, 0);

        this.row = row;
        ctx = context;
        mInflater = LayoutInflater.from(context);
        mMyImageUtil = MyApp.getInstance().getMyImageUtil();

        // Grid mode is decided once from the static BaseActivity.sLayout; a non-zero value swaps
        // in the grid row layout, which newView inflates in place of the one given to the
        // superclass.
        isGrid = BaseActivity.sLayout != 0;
        if (isGrid)
            this.row = R.layout.row_video_grid;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return mInflater.inflate(row, null);
    }

    @Override
    public void bindView(View row, Context context, Cursor cursor) {
        super.bindView(row, context, cursor);

        // This assignment requires menuButton to be an ImageButton in both the normal and grid row
        // layouts, or a ClassCastException is thrown.
        ImageButton menuToggleButton = row.findViewById(R.id.menuButton);
        TextView publishedAt = row.findViewById(R.id.titlePublishedAt);
        TextView time = row.findViewById(R.id.time);

        String dateAdded = cursor.getString(cursor.getColumnIndex("publishedAt"));
        String path = cursor.getString(cursor.getColumnIndex("stream"));
        boolean isVideo = true;
        String duration = cursor.getString(cursor.getColumnIndex("track_duration"));

        // Rewritten on every bind because the same button view is reused for different cursor
        // rows.
        menuToggleButton.setTag(cursor.getPosition());
        menuToggleButton.setOnClickListener(this);

        if (isVideo) {
            menuToggleButton.setVisibility(View.VISIBLE);
            time.setVisibility(View.VISIBLE);
            time.setText(duration);
        } else {
            menuToggleButton.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
        }

        ImageView image = row.findViewById(R.id.thumbnail);
        // Clears any thumbnail from the row's previous use so it is not shown while the new image
        // loads.
        image.setImageBitmap(null);

        mMyImageUtil.loadImageLocalVideo(path, image);

        // The date view is optional; when the inflated layout has none, the date is skipped.
        if (publishedAt != null) {
            publishedAt.setText(dateAdded);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menuButton:
                Integer idx = (Integer) v.getTag();
                Cursor cursor = getCursor();

                // Moves the cursor the adapter itself uses, so it stays on the clicked row
                // afterwards.
                cursor.moveToPosition(idx);
                Track track = MySql.initTrack(cursor);

                ctx.startActivity(
                        new Intent(ctx, MenuActivitymain.class)
                                .putExtra("EXTRA_TRACK", track)
                                .putExtra("EXTRA_IS_FAVORITE", false)
                                .putExtra("EXTRA_FROM_LAST_VIEW", true));
                break;
        }
    }
}
