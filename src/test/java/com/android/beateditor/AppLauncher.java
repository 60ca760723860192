package com.android.beateditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app the way a launcher does, with Robolectric as the host: fires the launcher
 * intent, follows each activity that gets started, lets the main looper run, prints the name of
 * each screen reached and saves a PNG of it under target/screens/. Before that it does what the app
 * needs from stubs/: a content folder made from files on this machine, served by the content
 * server stand-in, and the remote config that points the app at it. Run by scripts/start.sh.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        TestSupport.hostSetUp();
        File content = new File("target/content");
        // The content folder is built only once; delete target/content to rebuild it.
        if (!new File(content, "Fonts.zip").exists()) {
            TestContent.build(content, new String[]{"Party", "Sunset"}, new String[]{"Beat1", "Beat2"});
        }
        ContentServer server = new ContentServer(content, 0);
        System.out.println("Content server: " + server.baseUrl());
        TestSupport.serveRemoteConfig(server.baseUrl(), true);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(TestSupport.context().getPackageName());
        List<ResolveInfo> launchers = TestSupport.context().getPackageManager().queryIntentActivities(launch, 0);
        // The first launcher activity, set as an explicit component so Class.forName below can
        // resolve it.
        launch.setClassName(TestSupport.context(), launchers.get(0).activityInfo.name);
        File screens = new File("target/screens");
        screens.mkdirs();
        int screen = 0;
        Intent next = launch;
        // At most 10 screens, so screens that keep starting each other still end the run.
        while (next != null && screen < 10) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            // Cleared so that a screen which starts nothing ends the loop.
            next = null;
            // Each screen gets up to 100 rounds of 100 ms on the looper. The short sleep gives
            // threads outside the looper time to run.
            for (int step = 0; step < 100 && next == null; step++) {
                TestSupport.idle(100);
                Thread.sleep(20);
                next = shadowOf(activity).getNextStartedActivity();
            }
            String name = cls.getSimpleName();
            // Numbered from 1 in the order reached, e.g. "1-Name.png".
            File png = new File(screens, (++screen) + "-" + name + ".png");
            save(activity.getWindow().getDecorView(), png);
            System.out.println("Screen reached: " + name + " (" + png + ")");
        }
        server.stop();
    }

    private static void save(View root, File png) throws Exception {
        // 720 by 1280 px is 360 by 640 dp at xhdpi (density 2), the size set in @Config.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
