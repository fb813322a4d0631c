/*
 * Shows favorite tracks from a cursor as list or grid rows, each with a duration, an optional date
 * and a thumbnail, and opens a track menu from each row's menu button. bindView tags the button
 * with its cursor position. onClick uses that tag to move the adapter's cursor back to the row,
 * builds a Track from it, and starts the menu activity with the playlist name.
 */
package com.zaltano.hdmxplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import com.zaltano.hdmxplayer.db.MySql;
import com.zaltano.hdmxplayer.model.Track;
import com.zaltano.hdmxplayer.utils.MyImageUtil;

public class FavoriteAdapter extends SimpleCursorAdapter implements View.OnClickListener
{
	private int row;
	private Context ctx;

	private MyImageUtil mMyImageUtil;
	private LayoutInflater mInflater;
	private String mPlaylistName;

	private boolean isGrid;

	public FavoriteAdapter(FragmentActivity context, int row, Cursor c, String[] from, int[] to, String playlistName)
	{
		super(context, row, c, from, to, 0);

		this.row = row;

		mPlaylistName = playlistName;
		ctx = context;
		mInflater = LayoutInflater.from(context);
		mMyImageUtil = MyApp.getInstance().getMyImageUtil();

		// The layout mode is read from the static BaseActivity.sLayout only here, so a mode change
		// after construction does not affect this adapter; newView inflates whichever layout row
		// holds.
		isGrid = BaseActivity.sLayout != 0;
		if (isGrid)
			this.row = R.layout.row_video_grid;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent)
	{
		return mInflater.inflate(row, null);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor)
	{
		super.bindView(view, context, cursor);

		ImageView menuToggleButton = view.findViewById(R.id.menuButton);
		TextView time = view.findViewById(R.id.time);
		TextView publishedAt = view.findViewById(R.id.titlePublishedAt);

		String path = cursor.getString(cursor.getColumnIndex("stream"));
		String duration = cursor.getString(cursor.getColumnIndex("track_duration"));
		String dateAdded = cursor.getString(cursor.getColumnIndex("publishedAt"));

		// Views are recycled, so the position is rewritten on every bind rather than only when the
		// view is created.
		menuToggleButton.setTag(cursor.getPosition());
		menuToggleButton.setOnClickListener(this);

		time.setVisibility(View.VISIBLE);
		time.setText(duration);

		ImageView image = view.findViewById(R.id.thumbnail);
		// Clears the thumbnail left over from a recycled row before the new one loads.
		image.setImageBitmap(null);
		
		mMyImageUtil.loadImageLocalVideo(path, image);

		if (publishedAt != null)
		{
			publishedAt.setText(dateAdded);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.menuButton:
				Integer idx = (Integer) v.getTag();
				Cursor cursor = getCursor();

				// This leaves the shared adapter cursor on the clicked row.
				cursor.moveToPosition(idx);
				Track track = MySql.initTrack(cursor);

				ctx.startActivity(
						new Intent(ctx, MenuActivitymain.class)
								.putExtra("EXTRA_TRACK", track)
								.putExtra("EXTRA_IS_FAVORITE", true)
								.putExtra("EXTRA_PLAYLIST_NAME", mPlaylistName));


				break;
		}
	}
}
