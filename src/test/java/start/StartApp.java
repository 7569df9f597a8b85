/*
 * Runs one end-to-end start on the JVM: the backend is started, the splash screen is built from a
 * launcher intent, and the main looper is driven until an agreement dialog appears or the splash
 * finishes. If a dialog is shown, it is printed and accepted. The intent that the splash started
 * is then used to build MainActivity. show() prints the visible texts of a view tree and, only in
 * native graphics mode, also renders it to a PNG.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvalia.scanimg.universalscanner.MainActivity;
import com.talvalia.scanimg.universalscanner.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.BackendStandIn;
import testsupport.Looping;

/**
 * Starts the app as a user meets it, under Robolectric (its host): the backend stand-in, then the
 * launcher (SplashActivity); prints each screen's visible texts, accepts the agreement, and shows
 * the main screen. Run by the README's start command, not by the tests. With
 * -Drobolectric.graphicsMode=NATIVE (x86_64) each screen is also drawn to target/start-*.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Started before the splash screen so its requests get answers; the finally block stops it
        // even when a step throws.
        BackendStandIn backend = BackendStandIn.start();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
            // Looping.until throws an AssertionError after 10 seconds if neither condition comes
            // true.
            Looping.until(() -> ShadowDialog.getLatestDialog() != null || splash.isFinishing());
            Dialog agreement = ShadowDialog.getLatestDialog();
            // With no dialog, the splash screen is assumed to have moved on by itself, and the
            // flow goes straight to the next screen.
            if (agreement != null) {
                show("agreement", agreement.getWindow().getDecorView());
                agreement.findViewById(com.jk.fufeicommon.R.id.ok_btn).performClick();
            }
            Intent next = shadowOf(splash).getNextStartedActivity();
            // Built as MainActivity from the intent the splash started, so that intent's extras
            // reach the main screen.
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // Runs the main screen's posted work so its texts are set before printing.
            shadowOf(Looper.getMainLooper()).idle();
            show("main", main.getWindow().getDecorView());
        } finally {
            backend.stop();
        }
    }

    private static void show(String name, View root) throws Exception {
        System.out.println("=== " + name + " ===");
        print(root);
        // Compared case-insensitively with "NATIVE"; in any other mode only the texts are printed.
        if (GraphicsMode.Mode.NATIVE.name().equalsIgnoreCase(System.getProperty("robolectric.graphicsMode"))) {
            // A detached decor view has no size, so it is measured and laid out at exactly
            // 1080x1920 before drawing.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // For example, "main" gives target/start-main.png. The target folder must already
            // exist, or the stream constructor throws.
            File png = new File("target/start-" + name + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // The quality value is ignored for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("(drawn to " + png + ")");
        }
    }

    private static void print(View view) {
        // A hidden view, whether INVISIBLE or GONE, is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; buttons and edit fields also print, because they extend
        // TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Depth-first, in child order, so texts print in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
