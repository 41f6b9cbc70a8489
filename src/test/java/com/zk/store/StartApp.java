/*
 * Boots the whole app against a local ShopServer and records its first two screens. The server
 * address goes into the ApiFactory system property before any activity is built. The launcher
 * activity named by the package manager is built and captured. The main looper is then advanced
 * three seconds so the splash can start its next screen, which is built, settled and captured in
 * turn. show draws each window into a bitmap, writes it as a PNG and prints the screen's texts.
 */
package com.zk.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.calmeto.api.ApiFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import shopserver.ShopServer;

/**
 * The start (README): the app in its host. Robolectric plays Android: it makes the application
 * from the manifest and launches the launcher activity; the stand-in shop server answers on
 * loopback. Each screen shown is written to target/screens/ as a PNG and its texts printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws IOException, ClassNotFoundException {
        ShopServer server = new ShopServer(0);
        // Set before any screen is built, so the app's requests are sent to this server.
        System.setProperty(ApiFactory.SERVER_PROPERTY, server.url());
        System.out.println("shop server: " + server.url());
        // The launch intent comes from the launcher activity declared in the merged manifest.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is loaded by name from the intent. asSubclass throws if it is not an Activity,
        // and setup runs create, start and resume.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        show(splash, "1-splash");
        // Runs main-looper tasks due within three seconds, such as a delayed start of the next
        // screen. If none is started, getNextStartedActivity gives null and the next line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        Harness.settle();
        show(screen, "2-" + screen.getClass().getSimpleName());
        server.stop();
    }

    /**
     * Idles the main looper first, so posted work and layout have run before drawing.
     */
    private static void show(Activity activity, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The decor view's laid-out size sets the bitmap size; a width or height of 0 makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens under the working directory if it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality argument of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + " -> " + file + "\n  " + Harness.screen(activity));
    }
}
