/*
 * Drives the app from its launcher activity screen by screen against the local test servers,
 * following each activity a screen starts. Each pass builds the started activity, lets network
 * replies land through settle, then prints and draws it through show. On the login activity it
 * logs in as the seed user before moving on. The loop ends when a screen starts nothing, and shown
 * numbers the saved images across the whole run.
 */
package com.example.administrator.qindianshequ;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.example.administrator.qindianshequ.ui.activity.loginActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the stand-in servers, then the app as Android starts it — the Application class
 * and the launcher activity of the manifest, then each activity it starts. Prints what each screen shows
 * and saves a PNG of it under target/screens/; at the login screen it logs in as the seed user.
 *
 *   mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends StandIns {

    /**
     * Count of PNGs written so far; it grows only when an image is saved, so the numbers have no
     * gaps when finishing screens are skipped.
     */
    private int shown;

    @Test
    public void start() throws Exception {
        System.out.println("stand-in servers on " + server.url() + ", application " + app().getClass().getName());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        // Takes the first activity that answers MAIN/LAUNCHER for this package; get(0) throws if
        // the manifest declares none.
        ResolveInfo main = app().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // setClassName changes launcher itself, so the first screen gets the same action and
        // category that Android sends.
        Intent next = launcher.setClassName(app(), main.activityInfo.name);
        // 每个界面显示后，若它启动了别的界面就跟过去；在登录界面以种子用户登录
        while (next != null) {
            Activity screen = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            settle();
            show(screen);
            if (screen instanceof loginActivity) {
                type(screen, R.id.login_phone_edt, PHONE);
                type(screen, R.id.login_psd_edt, PASSWORD);
                System.out.println("-- 登录 " + PHONE + " / " + PASSWORD);
                click(screen, R.id.login_btn);
                // peek leaves the started intent queued, so getNextStartedActivity below still
                // returns it and the loop follows the screen the login opened.
                waitFor("the login's next screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
            }
            // This call consumes the queued intent; null means the screen started nothing and the
            // run ends.
            next = shadowOf(app()).getNextStartedActivity();
        }
    }

    /** 让网络回复到达界面 */
    private static void settle() throws InterruptedException {
        // Ten rounds of running the main looper with 100 ms of real sleep between them give
        // replies from background network threads about a second to be posted.
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(100);
        }
        // A last pass runs whatever was posted during the final sleep.
        idle();
    }

    /** Prints the screen's visible texts and saves its drawing as target/screens/<n>-<name>.png. */
    private void show(Activity screen) throws Exception {
        String name = screen.getClass().getSimpleName();
        View decor = screen.getWindow().getDecorView();
        System.out.println("== " + name + (screen.isFinishing() ? " (finishes at once)" : "") + "\n" + texts(screen));
        // A finishing screen is not drawn, and a decor view that was never laid out has zero
        // width, for which createBitmap throws, so only the text is printed.
        if (screen.isFinishing() || decor.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Pre-increment numbers the first image 1; e.g. the third saved screen of a class X
        // becomes target/screens/3-X.png.
        File png = new File("target/screens", (++shown) + "-" + name + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("-> " + png);
    }
}
