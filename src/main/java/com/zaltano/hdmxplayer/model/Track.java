package com.zaltano.hdmxplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video as the menu screen gets it; every field survives the parcel.
 */
public class Track implements Parcelable {
    private String id;
    private String title;
    private String path;
    private String type;
    private String duration;
    private String publishedAt;
    private String channelId;
    private String channelTitle;

    public Track() {
    }

    private Track(Parcel in) {
        id = in.readString();
        title = in.readString();
        path = in.readString();
        type = in.readString();
        duration = in.readString();
        publishedAt = in.readString();
        channelId = in.readString();
        channelTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(title);
        out.writeString(path);
        out.writeString(type);
        out.writeString(duration);
        out.writeString(publishedAt);
        out.writeString(channelId);
        out.writeString(channelTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Track> CREATOR = new Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel in) {
            return new Track(in);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }
}
