package com.zaltano.hdmxplayer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore.Video.Media;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.MediaStoreProvider;

/**
 * Starts the app as its host would: mvn -q test -Dtest=Start [-Dvideos=FILE]. Fills the MediaStore
 * stand-in from stubs/videos.tsv, prints the launcher's texts and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /** Registers the MediaStore stand-in with the videos: title, path, duration ms, date added s, folder. */
    static void addVideos(List<String> lines) {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        for (String line : lines) {
            String[] field = line.split("\t");
            ContentValues values = new ContentValues();
            values.put(Media.TITLE, field[0]);
            values.put(Media.DATA, field[1]);
            values.put(Media.DURATION, Long.parseLong(field[2]));
            values.put(Media.DATE_ADDED, Long.parseLong(field[3]));
            values.put(Media.BUCKET_DISPLAY_NAME, field[4]);
            RuntimeEnvironment.getApplication().getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    @Test
    public void start() throws Exception {
        addVideos(Files.readAllLines(Paths.get(System.getProperty("videos", "stubs/videos.tsv"))));
        View window = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        shadowOf(getMainLooper()).idle();
        print(window);
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown())
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
