/*
 * Tests the camera preview view under Robolectric, whose shadow classes take the place of the
 * platform camera, sensors, storage and toasts. Each test gets a preview from preview(), which
 * places it in a real activity's layout. The test then calls the view's callbacks or sets its
 * fields directly and reads the results back from the shadows. The tests cover which camera is
 * opened and which preview size is chosen, failed recording starts and their toasts, releasing the
 * recorder when stop fails, and the sensor listener following window attachment. A last test
 * checks how a device angle becomes a rotation.
 */
package uk.co.prinodex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import uk.co.prinodex.bibleapplib.Host;

/** The camera preview (J20). */
@RunWith(RobolectricTestRunner.class)
public class CameraPreviewTest {

    /**
     * Used after callbacks whose effects, such as parameters being set or the preview starting,
     * may not be visible at once; the condition is handed to Host.await unchanged.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        Host.await(condition);
    }

    /**
     * Builds the CameraInfo that ShadowCamera.addCameraInfo reports for an index; facing is
     * CAMERA_FACING_BACK or CAMERA_FACING_FRONT and orientation is the sensor's mounting angle in
     * degrees.
     */
    private static Camera.CameraInfo info(int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        return info;
    }

    /** A camera preview in an activity's layout, as a host app has it. */
    private static CameraPreview preview() {
        // setup() takes the activity through create, start and resume, so setContentView attaches
        // the preview to a window; the sensor test relies on that attachment to count listeners.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CameraPreview preview = new CameraPreview(host, null);
        FrameLayout layout = new FrameLayout(host);
        layout.addView(preview);
        host.setContentView(layout);
        return preview;
    }

    @Test
    public void previewOpensTheFrontCameraAtTheWidestSizeThatFits() throws Exception {
        // Camera 0 faces back and camera 1 faces front, so with useFrontCamera set the preview
        // must pick index 1.
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, info(Camera.CameraInfo.CAMERA_FACING_BACK, 90));
        ShadowCamera.addCameraInfo(1, info(Camera.CameraInfo.CAMERA_FACING_FRONT, 270));
        CameraPreview preview = preview();
        preview.useFrontCamera = true;

        // Without a preview size, recording cannot start.
        assertFalse(preview.startRecording(0, false));
        // The main looper is idled so that anything posted to it, such as the toast, has run
        // before the toast text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No preview surface to use for recording. Aborting", ShadowToast.getTextOfLatestToast());

        // Robolectric creates no real surface, so the test calls the SurfaceHolder callbacks
        // itself.
        preview.surfaceCreated(preview.getHolder());
        await(() -> preview.parameters != null);
        assertEquals(1, preview.cameraIndex);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // Supported sizes are put on the shadow of the parameters the preview already holds, after
        // the camera opens and before surfaceChanged gives the surface size.
        ShadowCamera.ShadowParameters sizes = shadowOf(preview.parameters);
        sizes.initSupportedPreviewSizes();
        sizes.addSupportedPreviewSize(320, 240);
        sizes.addSupportedPreviewSize(640, 480);
        sizes.addSupportedPreviewSize(864, 480);
        sizes.addSupportedPreviewSize(800, 600);
        // For an 800x480 surface, 864x480 is too wide and 800x600 too tall; of the two sizes that
        // fit, 640x480 is wider than 320x240, so it is expected.
        preview.surfaceChanged(preview.getHolder(), 0, 800, 480);
        await(() -> shadowOf(preview.camera).isPreviewing());
        assertEquals(640, preview.previewSize.width);
        assertEquals(480, preview.previewSize.height);

        // Recording needs storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertFalse(preview.startRecording(0, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("SD Card is not available!"));
    }

    @Test
    public void recordingStoppedAtOnceFreesTheRecorder() {
        CameraPreview preview = preview();
        // Camera and preview size are set directly so startRecording passes its preview check
        // without the surface callbacks.
        preview.camera = Camera.open();
        preview.previewSize = preview.camera.new Size(320, 240);
        // The recorder is swapped for one whose stop throws; stopRecording must absorb that and
        // still clear isRecording and the recorder field.
        ReflectionHelpers.setField(preview, "recorder", new MediaRecorder() {
            @Override
            public void stop() {
                // As MediaRecorder does when no data has arrived yet.
                throw new RuntimeException("stop failed");
            }
        });
        // Storage must be mounted for startRecording to return true.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(preview.startRecording(0, false));
        preview.stopRecording();
        assertFalse(preview.isRecording);
        assertNull(ReflectionHelpers.getField(preview, "recorder"));
    }

    @Test
    public void theOrientationSensorIsReleasedWhileTheViewIsOutOfItsWindow() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is registered so the preview has a sensor to listen to; the listener
        // count then reads one while attached, zero after removeView and one again after
        // re-adding.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        CameraPreview preview = preview();
        assertEquals(1, shadowOf(sensors).getListeners().size());
        FrameLayout layout = (FrameLayout) preview.getParent();
        layout.removeView(preview);
        assertEquals(0, shadowOf(sensors).getListeners().size());
        layout.addView(preview);
        assertEquals(1, shadowOf(sensors).getListeners().size());
    }

    @Test
    public void orientationRoundsToTheNearestQuarterForEachCamera() {
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, info(Camera.CameraInfo.CAMERA_FACING_BACK, 90));
        ShadowCamera.addCameraInfo(1, info(Camera.CameraInfo.CAMERA_FACING_FRONT, 270));
        // Rows are front flag, camera index, device angle, expected rotation. Front camera 1 (270)
        // at 100 rounds to 90, and 270 - 90 = 180. At 44 it rounds to 0, giving 270. Back camera 0
        // (90) at 350 rounds to 0 (360), and 90 + 0 = 90. At 136 it rounds to 180, and 90 + 180 =
        // 270.
        int[][] cases = {
            // front?, camera, device angle, rotation
            {1, 1, 100, 180}, {1, 1, 44, 270}, {0, 0, 350, 90}, {0, 0, 136, 270}};
        for (int[] c : cases) {
            CameraPreview preview = preview();
            preview.useFrontCamera = c[0] == 1;
            preview.cameraIndex = c[1];
            // Reset to -1 so the assertion passes only if onOrientationChanged wrote a rotation.
            preview.rotation = -1;
            new OrientationListener(preview, preview.getContext(), 0).onOrientationChanged(c[2]);
            assertEquals("angle " + c[2], c[3], preview.rotation);
        }
    }
}
