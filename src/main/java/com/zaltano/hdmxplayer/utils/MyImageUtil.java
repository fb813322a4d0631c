package com.zaltano.hdmxplayer.utils;

import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

public class MyImageUtil {
    /** Shows a frame of the local video at path; a file that gives none leaves the image empty. */
    public void loadImageLocalVideo(String path, ImageView image) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            image.setImageBitmap(retriever.getFrameAtTime());
        } catch (RuntimeException e) {
            image.setImageBitmap(null);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
