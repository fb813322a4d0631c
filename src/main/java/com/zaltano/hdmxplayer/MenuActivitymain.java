package com.zaltano.hdmxplayer;

import android.os.Bundle;
import android.widget.TextView;

import com.zaltano.hdmxplayer.model.Track;

/**
 * The screen a row's menu button opens; it shows the track it was given.
 */
public class MenuActivitymain extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Track track = getIntent().getParcelableExtra("EXTRA_TRACK");
        TextView text = new TextView(this);
        text.setText(track.getTitle() + "\n" + track.getDuration() + "\n" + track.getPublishedAt());
        setContentView(text);
    }
}
