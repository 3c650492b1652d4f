/*
 * Runs through JUnit under Robolectric with native graphics, so drawing the decor view yields real
 * pixels. It waits for the park data, then prints the toolbar title, the bottom navigation tabs
 * and the park rows on screen before saving the picture. The data server is stopped only when this
 * run started it.
 */
package com.galbevio.vbparkfinder;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import appsync.stub.StubServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.BindException;

/**
 * The start command (build/start.sh), not a test: starts the stand-in data server unless one is up,
 * launches MainActivity in Robolectric, lets the data load, prints what the screen shows and saves
 * it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        HttpServer server = null;
        try {
            server = StubServer.start("stubs/server/sample-data.json", 8765);
        } catch (BindException alreadyUp) {
            // The port is taken, so a data server is taken to be running already; server stays
            // null, which keeps the stop at the end from touching it.
            System.out.println("Using the data server already on port 8765");
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits at most 200 × 25 ms, five seconds, for the parks, idling the main looper so
        // results posted to it get delivered.
        for (int i = 0; i < 200 && activity.viewModel.parks.getValue() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more pause and idle lets work that follows the parks' arrival finish before the
        // screen is read.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Title: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        Menu tabs = ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < tabs.size(); i++) {
            System.out.println("Tab: " + tabs.getItem(i).getTitle() + (tabs.getItem(i).isChecked() ? " (selected)" : ""));
        }
        RecyclerView list = activity.findViewById(R.id.list);
        // getChildCount counts only the rows attached on screen, not every park.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView distance = list.getChildAt(i).findViewById(R.id.distance);
            System.out.println("Park: " + ((TextView) list.getChildAt(i).findViewById(R.id.name)).getText()
                    + (distance.getVisibility() == View.VISIBLE ? "  " + distance.getText() : ""));
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so 100 only fills the quality argument.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/screen.png");
        if (server != null) server.stop(0);
    }
}
