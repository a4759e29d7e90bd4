/*
 * Runs a host screen as a runnable example with no assertions, printing results to standard
 * output. HostActivity puts a CameraPreview in a FrameLayout as its content and starts the picture
 * and video choosers with explicit intents. run() builds the host and starts both choosers. It
 * then builds each chooser activity from the intent the host started and prints its title and
 * entry count.
 */
package uk.co.prinodex.utils;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import uk.co.prinodex.utils.FilePicker.FileChooser;
import uk.co.prinodex.utils.FilePicker.PicFileChooser;
import uk.co.prinodex.utils.FilePicker.VideoFileChooser;

/**
 * The README's library example, run in Robolectric: a host app's screen with a camera preview in
 * its layout, opening the picture and video choosers. Run with: mvn -q test -Dtest=LibraryExample
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    /** The host app's screen, as in the README. */
    public static class HostActivity extends Activity {
        /**
         * Kept in a field so run() can report whether the preview was attached to the layout.
         */
        CameraPreview preview;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            preview = new CameraPreview(this, null);
            FrameLayout layout = new FrameLayout(this);
            layout.addView(preview);
            setContentView(layout);
        }

        void pickPicture() {
            startActivity(new Intent(this, PicFileChooser.class));
        }

        void pickVideo() {
            startActivity(new Intent(this, VideoFileChooser.class));
        }
    }

    @Test
    public void run() {
        // Storage is marked mounted so the choosers list files instead of finishing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        System.out.println("Camera preview in the layout: " + (host.preview.getParent() != null));
        host.pickPicture();
        host.pickVideo();
        // getNextStartedActivity removes one recorded intent per call and returns null once all
        // are taken, which ends the loop.
        for (Intent chooser; (chooser = shadowOf(host).getNextStartedActivity()) != null; ) {
            // The component's class name picks the activity class, and the intent itself is passed
            // so the chooser starts as the host asked.
            Class<? extends FileChooser> type = chooser.getComponent().getClassName().endsWith("PicFileChooser")
                    ? PicFileChooser.class : VideoFileChooser.class;
            FileChooser screen = Robolectric.buildActivity(type, chooser).setup().get();
            System.out.println(screen.getTitle() + ": " + screen.getListAdapter().getCount() + " entries");
        }
    }
}
