/*
 * Backs a drag-sortable list of playlist rows from a cursor and keeps a parallel list of row _id
 * strings whose order follows each drag. The constructor snapshots the ids in cursor order, drop
 * moves one id to match the new order, and getDragModel hands out that list so a caller can read
 * the final order.
 */
package com.zaltano.hdmxplayer.adapter;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltano.hdmxplayer.R;
import com.zaltano.hdmxplayer.app.MyApp;
import com.zaltano.hdmxplayer.dragsortlist.SimpleDragSortCursorAdapter;
import com.zaltano.hdmxplayer.utils.MyImageUtil;

import java.util.LinkedList;

public class DragListAdapter extends SimpleDragSortCursorAdapter
{
	private static final String TAG = "DragListAdapter";
	/**
	 * drop is the only method here that reorders this list, and getDragModel returns this same
	 * list rather than a copy.
	 */
	final LinkedList<String> dragModels = new LinkedList<String>();
	private int mLayoutId;
	private Context ctx;
	private MyImageUtil mMyImageUtil;
	protected LayoutInflater mInflater;

	public DragListAdapter(Context context, int layoutId, Cursor c, String[] from, int[] to, int flags)
	{
		super(context, layoutId, c, from, to, flags);

		ctx = context;
		mInflater = LayoutInflater.from(context);

		mLayoutId = layoutId;
		mMyImageUtil = MyApp.getInstance().getMyImageUtil();

		// remember the row ids in their current display order
		if (c.moveToFirst())
		{
			do
			{
				dragModels.add(c.getString(c.getColumnIndex("_id")));
			}
			while (c.moveToNext());
		}
	}

	public LinkedList<String> getDragModel()
	{
		return dragModels;
	}

	@Override
	public void drop(int from, int to)
	{
		super.drop(from, to);

		Log.i("drop old", dragModels.toString());
		// Remove then insert: with ids [a, b, c, d], drop(0, 2) removes a to give [b, c, d] and
		// then inserts it at index 2, giving [b, c, a, d].
		String dm = dragModels.remove(from);
		dragModels.add(to, dm);
		Log.i("drop new", dragModels.toString());
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		ViewHolder holder = null;

		if (view == null)
		{
			view = mInflater.inflate(mLayoutId, parent, false);

			holder = new ViewHolder();
			holder.title = view.findViewById(R.id.title);
			holder.image = view.findViewById(R.id.image);

			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}

		Cursor cursor = (Cursor) getItem(position);
		// Prefixing with an empty string turns a null column value into the text null rather than
		// a null reference.
		String name = "" + cursor.getString(cursor.getColumnIndex("track_name"));
		String path = "" + cursor.getString(cursor.getColumnIndex("stream"));

		holder.title.setText(name);
		mMyImageUtil.loadImageLocalVideo(path, holder.image);

		return view;
	}

	private static class ViewHolder
	{
		private ImageView image;
		private TextView title;
	}
}
