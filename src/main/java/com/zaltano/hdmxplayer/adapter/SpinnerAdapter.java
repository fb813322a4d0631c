/*
 * Supplies spinner rows from a string array, using one layout for the closed spinner and another
 * for its drop-down. Both paths go through getCustomView, which writes the item text into the view
 * with id text.
 */
package com.zaltano.hdmxplayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zaltano.hdmxplayer.R;

public class SpinnerAdapter extends ArrayAdapter<String> {
    public enum PageType {
        FAVORITE, FOLDERS, VIDEOS
    }

    private static int sLayout = R.layout.simple_spinner_item;
    private static int sLayoutDropdown = R.layout.simple_spinner_dropdown_item;
    private PageType mPageType;

    private Context activity;
    private LayoutInflater inflater;

    public SpinnerAdapter(Context context, String[] list, PageType pageType) {
        // The sLayout passed here is the same layout that getView inflates.
        super(context, sLayout, list);
        activity = context;
        this.mPageType = pageType;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(sLayoutDropdown, position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(sLayout, position, convertView, parent);
    }

    public View getCustomView(int layout, int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored, so each call costs
        // one inflation; the chosen layout must contain a TextView with id text.
        View row = inflater.inflate(layout, parent, false);
        TextView label = row.findViewById(R.id.text);

        String spinnerItem = getItem(position);

        label.setText(spinnerItem);

        return row;
    }
}
