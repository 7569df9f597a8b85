package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

/** Helpers to reach what a user sees: list rows, permissions granted, the screen opened next. */
public final class Screens {
    private Screens() {
    }

    /**
     * Grants the permissions, and forgets the file roots that androidx's FileProvider keeps in a
     * static cache: each test runs with new app folders.
     */
    public static void grantCameraAndStorage() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The row at [position], laid out as on screen. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // below the small test screen: lay the list out tall enough
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    /**
     * Answers the camera app's capture request of [camera] as the camera app would: a picture
     * written to the file it was handed, then RESULT_OK.
     */
    public static void takePicture(Activity camera, java.awt.Color colour) throws java.io.IOException {
        camera.findViewById(com.talvalia.scanimg.universalscanner.R.id.tv_capture).performClick();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        shadowOf(camera).getNextStartedActivity();
        android.net.Uri uri = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.io.File target = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), uri.getPath().substring("/files/".length()));
        java.nio.file.Files.copy(Documents.picture("shot", 400, 300, colour).toPath(), target.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** A finger's tap on [view], which lies inside [list] (row and row-child taps go through the list's touch listeners). */
    public static void tap(RecyclerView list, View view) {
        android.graphics.Rect at = new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight());
        list.offsetDescendantRectToMyCoords(view, at);
        float x = at.exactCenterX();
        float y = at.exactCenterY();
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class name of the next screen [from] started (also across the app's task). */
    public static String next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
