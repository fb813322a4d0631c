/*
 * Shows video search results from a MediaStore cursor, filling each row's title from the TITLE
 * column and its thumbnail from the file path in DATA. bindView and getDropDownView both go
 * through the private getView helper, so list rows and drop-down rows are built the same way.
 */
package com.zaltano.hdmxplayer.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.zaltano.hdmxplayer.R;
import com.zaltano.hdmxplayer.app.MyApp;
import com.zaltano.hdmxplayer.utils.MyImageUtil;

public class SearchCursorAdapter extends SimpleCursorAdapter {
    private final MyImageUtil mMyImageUtil;
    private static int sLayout = R.layout.row_search_video;
    protected Context ctx;
    protected LayoutInflater mInflater;

    public SearchCursorAdapter(Context context, Cursor c, String[] from, int[] to) {
        super(context, sLayout, c, from, to, 0);

        ctx = context;
        mInflater = LayoutInflater.from(context);
        mMyImageUtil = MyApp.getInstance().getMyImageUtil();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return mInflater.inflate(sLayout, null);
    }

    @Override
    public void bindView(View row, Context context, Cursor cursor) {
        super.bindView(row, context, cursor);

        getView(row, cursor);
    }

    private View getView(View row, Cursor cursor) {
        TextView title = row.findViewById(R.id.title);
        ImageView image = row.findViewById(R.id.thumbnail);

        // Both columns must be in the cursor's projection.
        String name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.TITLE));
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA));

        title.setText(name);
        // Clears the recycled image first so a previous result's thumbnail is not shown while this
        // one loads.
        image.setImageBitmap(null);

        mMyImageUtil.loadImageLocalVideo(path, image);
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused; getItem returns the
        // adapter's cursor moved to position.
        View row = mInflater.inflate(sLayout, parent, false);
        Cursor cursor = (Cursor) getItem(position);

        return getView(row, cursor);
    }
}
