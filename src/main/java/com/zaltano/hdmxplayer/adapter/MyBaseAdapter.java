/*
 * Shared base for Track list adapters. Both constructors pass 0 as the layout resource and set up
 * the hosting activity, an inflater, the application object and its image loader for subclasses to
 * use.
 */
package com.zaltano.hdmxplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import com.zaltano.hdmxplayer.BaseActivity;
import com.zaltano.hdmxplayer.app.MyApp;
import com.zaltano.hdmxplayer.model.Track;
import com.zaltano.hdmxplayer.utils.MyImageUtil;

import java.util.ArrayList;

public class MyBaseAdapter extends ArrayAdapter<Track> {
    protected BaseActivity ctx;
    protected LayoutInflater mInflater;
    protected MyImageUtil mImageUtil;
    protected MyApp app;

    protected static final String TAG = "MyBaseAdapter";

    public MyBaseAdapter(Context context) {
        super(context, 0);
        // The context must be a BaseActivity; any other context makes this cast throw
        // ClassCastException.
        ctx = (BaseActivity) context;
        mInflater = LayoutInflater.from(context);
        app = MyApp.getInstance();
        mImageUtil = app.getMyImageUtil();
    }

    public MyBaseAdapter(Context context, ArrayList<Track> list) {
        super(context, 0, list);
        ctx = (BaseActivity) context;
        mInflater = LayoutInflater.from(context);
        app = MyApp.getInstance();
        mImageUtil = app.getMyImageUtil();
    }
}
