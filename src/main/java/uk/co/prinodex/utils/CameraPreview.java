/*
 * A SurfaceView that shows a camera preview and records video from it to external storage through
 * MediaRecorder. The surface callbacks hand their work to new threads: surfaceCreated reads a
 * saved rotation for the current screen orientation and starts a PreviewStartThread,
 * surfaceChanged starts a PreviewSizeThread with the new size, and surfaceDestroyed starts a
 * StopPreviewThread. startRecording and stopRecording share the camera, recorder and isRecording
 * fields under the view's own lock, and recording can start only once previewSize is non-null.
 * openCamera picks the front or the default camera and records the choice in cameraIndex. Errors
 * and warnings from the recording methods are posted as Runnables so they run on the UI thread.
 */
package uk.co.prinodex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Date;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Pairs of class name and static no-argument factory method that openCamera tries in order,
     * through reflection, before Gingerbread. A null entry or one with fewer than two elements is
     * skipped. The first entry that loads and returns without throwing is used.
     */
    private static String[][] cameraFactoryMethods = {
        {"android.hardware.HtcFrontFacingCamera", "getCamera"}, // Older HTC
        {"com.sprint.hardware.twinCamDevice.FrontFacingCamera", "getFrontFacingCamera"} // Older Sprint
    };
    
    private MediaRecorder recorder = null;
    /**
     * Requested frame rate in frames per second. startRecording ignores any exception from setting
     * it, so a rejected value does not abort the recording setup.
     */
    private final int frameRate = 15;

    Camera camera = null;
    /**
     * Read only by openCamera, and only while no camera is open yet.
     */
    boolean useFrontCamera = false;
    /**
     * Set by openCamera: 0 for the default camera, 1 when a front camera is reached before
     * Gingerbread, otherwise the index of the front camera that was found.
     */
    int cameraIndex = 0;
    int cameraType = 0;
    boolean audioEnabled = false;
    boolean ready = true;
    boolean flashEnabled = false;
    boolean isRecording = false;
    SurfaceHolder surfaceHolder;
    /**
     * startRecording refuses to record while this is null and uses its width and height as the
     * video size.
     */
    Camera.Size previewSize = null;
    Camera.Parameters parameters = null;
    private OrientationListener orientationListener = null;
    /**
     * Set in surfaceCreated from preferences; -1 when nothing is saved for the current
     * orientation.
     */
    int rotation = 0;
    int lastRotation = -1;
    private CameraStateHolder pendingState = null;
    Context context;
    
   
    /**
     * Used when the view is inflated from XML. It enables the orientation listener at once and
     * registers the view for surface callbacks, with push buffers set so the camera can draw into
     * the surface.
     */
    public CameraPreview(final Context thisContext, final AttributeSet attrs)
    {
        super(thisContext, attrs);
        context = thisContext;
        // The listener holds this view; it is disabled while the view is detached from a window.
        orientationListener = new OrientationListener(this, context, SensorManager.SENSOR_DELAY_UI);  
        orientationListener.enable();
        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        try {
            surfaceHolder = getHolder();
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        } catch(final Exception ex) {
            ErrorToaster.showError(context, "Cannot set up video recording.", ex);
        }
    }

    /**
     * Same setup as the two-argument constructor, except that the orientation listener is sampled
     * at the normal sensor rate rather than the UI rate.
     */
    public CameraPreview(final Context thisContext, final AttributeSet attrs,
        final int defStyle)
    {
        super(thisContext, attrs, defStyle);
        context = thisContext;
        orientationListener = new OrientationListener(this, context, SensorManager.SENSOR_DELAY_NORMAL);  
        orientationListener.enable();
        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        try {
            surfaceHolder = getHolder();
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        } catch(final Exception ex) {
            ErrorToaster.showError(context, "Cannot set up video recording.", ex);
        }
    }

    /**
     * Stops any ongoing video recording.
     */
    public final void stopRecording() {
        // Locks on the view itself, the same monitor startRecording holds, so a stop cannot run
        // between the steps of a start.
        synchronized(this) {
            if (isRecording) {
                try {
                    if (recorder != null) {
                        try {
                            // stop throws when the recorder has received no valid data yet. The
                            // finally block still tears the recorder down, and the exception
                            // reaches the outer catch.
                            recorder.stop();
                        } finally {
                            // stop, reset, release is the MediaRecorder teardown order, also
                            // when stop fails; the recorder cannot be reused after release, so
                            // the field is cleared and startRecording builds a new one.
                            recorder.reset();
                            recorder.release();
                            recorder = null;
                            // Relocks the camera, which startRecording unlocked before handing it
                            // to the recorder, so this class can use it again.
                            if (camera != null)
                                camera.lock();
                        }
                    }
                } catch (Exception ex) {
                    // Posted so the error report runs on the UI thread. isRecording is still
                    // cleared below after a failure.
                    post(new StopRecordingErrorRunnable(this, ex));
                }
                isRecording = false;
            }
        }
    }

    /**
     * Records a video to external storage
     * @param maxDuration The maximum duration in milli seconds (0 for no limit)
     * @param enableAudio True to enable audio recording, false for silence
     * @return True on a success and false on failure
     */
    public final boolean startRecording(final int maxDuration, final boolean enableAudio) {
        // Stays false on every early exit: already recording, no preview size yet, or storage not
        // mounted. In the last two cases a warning is posted instead.
        boolean ret = false;
        
        synchronized(this) {
            if (!isRecording) {
                if (previewSize == null) {
                    post(new NoPreviewSurfaceToast(this));
                } else {
                    String extStorageState = Environment.getExternalStorageState();
                    if (!extStorageState.equals(Environment.MEDIA_MOUNTED)) {
                        post(new SdCardWarningRunnable(this));
                    } else {
                        try {
                            // After a failed start the recorder is only reset and is reused here.
                            // After stopRecording released it, a new one is built.
                            if (recorder == null)
                                recorder = new MediaRecorder();
                            
                            // The camera must be unlocked before setCamera so the recorder can
                            // take it over; the catch below relocks it on failure.
                            camera.unlock();
                            recorder.setCamera(camera);
                            
                            // The camcorder audio source is tried first, and the default source is
                            // used if it throws. Audio is never configured when enableAudio is
                            // false.
                            if (enableAudio) {
                                try {
                                    recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                                } catch (Exception ex) {
                                    recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
                                }
                            }
                            
                            // MediaRecorder needs sources before the output format, and the format
                            // before the output file, sizes and encoders. Calls in another order
                            // throw.
                            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
                                
                            // A maxDuration of zero or below leaves the recorder without a limit.
                            if (maxDuration > 0)
                                recorder.setMaxDuration(maxDuration);

                            File storageDir;
                            // getExternalFilesDir exists only from API 8 on, so older systems
                            // write to the root of external storage.
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1)
                                storageDir = Environment.getExternalStorageDirectory();
                            else
                                storageDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);

                            Date recDate = new Date();
                            // Hour, minute and second, then day, month and four-digit year, each
                            // padded to two digits. Date.getMonth is zero based, so 0 is written
                            // as 01, and getYear counts from 1900. Two starts in the same second
                            // get the same name.
                            String fileName = String.format("%02d.%02d.%02d on %02d-%02d-%4d.mp4", recDate.getHours(), recDate.getMinutes(), recDate.getSeconds(), recDate.getDate(), recDate.getMonth() + 1, recDate.getYear() + 1900);
                            File recFile = new File(storageDir, fileName);
                            recorder.setOutputFile(recFile.getPath());
                            
                            try {recorder.setVideoFrameRate(frameRate);} catch (Exception ex) { }
                            // The video size is taken from the preview so the recording matches
                            // the surface; a size the encoder rejects ends up in the catch below.
                            recorder.setVideoSize(previewSize.width, previewSize.height);
                            if (enableAudio)
                                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
                            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT);
                            recorder.setPreviewDisplay(surfaceHolder.getSurface());
                            // prepare must come after every setter and before start; an exception
                            // from either leaves isRecording false.
                            recorder.prepare();
                            recorder.start();
                            isRecording = true;
                            ret = true;
                        } catch (Exception ex) {
                            // The error is posted to the UI thread and the camera is relocked so
                            // the preview keeps working; errors from relocking are ignored. The
                            // recorder is reset, not released, so the next attempt can reuse it.
                            post(new StartRecordingErrorRunnable(this, ex));
                            try {
                                camera.lock();
                            } catch (Exception btEx) {
                            }
                            recorder.reset();
                            isRecording = false;
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Returns the camera that is already open, if any, so a second call never opens another.
     * Otherwise it opens the front camera when useFrontCamera is set, falls back to the default
     * camera, and sets cameraIndex to match.
     */
    public final Camera openCamera() {
        if (camera == null) {
            if (useFrontCamera) {
                // There is no API to list cameras before Gingerbread, so front cameras are reached
                // through vendor factory classes by reflection.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) { // Prior to Gingerbread
                    camera = null;
                    for (final String[] method : cameraFactoryMethods)
                        if (method != null && method.length >= 2) {
                            final String className = method[0];
                            final String methodName = method[1];
                            try {
                                final Class<?> clazz = Class.forName(className);
                                final Method factoryMethod = clazz.getDeclaredMethod(methodName);
                                // Invoked with a null target because the factory method is static.
                                // Any failure, including a missing class, is swallowed and the
                                // next entry is tried.
                                camera = (Camera)factoryMethod.invoke(null);
                                cameraIndex = 1;
                                break;
                            } catch (Exception ex) {
                                
                            }
                        }
    
                    if (camera == null) { // If camera still not assigned
                        camera = Camera.open();
                        cameraIndex = 0;
                        // Support for android front camera on third party ROMs
                        try {
                            // Some builds add a DualCameraSwitch method to Camera; invoking it
                            // with 1 on the default camera is taken as switching to the front
                            // camera.
                            Method method = Camera.class.getMethod("DualCameraSwitch", Integer.TYPE);
                            method.invoke(camera, new Integer(1));
                            cameraIndex = 1;
                        } catch (Exception ex) {
                            // When that method is absent, devices from the manufacturer checked
                            // here get a camera-id parameter instead. On all other devices
                            // cameraIndex stays 0.
                            if (Build.MANUFACTURER.contains("Samsung")) {
                                Camera.Parameters parameters = camera.getParameters();
                                parameters.set("camera-id", 2);
                                camera.setParameters(parameters);
                                cameraIndex = 1;
                            }
                        }
                    }
                } else // Use the new multiple camera API (Gingerbread+)
                {
                    int numberOfCameras = Camera.getNumberOfCameras();
                    // useFrontCamera is always true in this branch. With a single camera the
                    // search is skipped and the default camera is opened below.
                    if (numberOfCameras > 1 && useFrontCamera) {
                        // Search for the front facing camera
                        for (int i = 0; i < numberOfCameras; i++) {
                            // Cameras are checked in index order and the first front-facing one is
                            // opened. With camera 0 facing back and camera 1 facing front,
                            // cameraIndex becomes 1.
                            Camera.CameraInfo info = new Camera.CameraInfo();
                            Camera.getCameraInfo(i, info);
                            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                                camera = Camera.open(i);
                                cameraIndex = i;
                                break;
                            }
                         }
                     }
                    // Also reached when no camera faces front.
                    if (camera == null) { // If we didn't find it, get the default camera
                        camera = Camera.open();
                        cameraIndex = 0;
                    }
                }
            } else { // Choose the first camera
                camera = Camera.open();
                cameraIndex = 0;
            }
        }
        
        return camera;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-enabled on every attach, matching the disable in onDetachedFromWindow.
        orientationListener.enable();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The enabled listener would keep this view from being garbage collected.
        orientationListener.disable();
        super.onDetachedFromWindow();
    }

    @Override
    protected void finalize() {     
        // The listener is normally disabled already, when the view left its window.
        orientationListener.disable();
    }

    /**
     * Every call starts its own PreviewSizeThread with the new width and height; it does not wait
     * for any earlier one.
     */
    @Override
    /**
     * Called when changes to the surfaces are made. Also gets called when surface is set up initially  
     */
    public void surfaceChanged(final SurfaceHolder holder, final int format,
        final int width, final int height)
    {
        (new PreviewSizeThread(this, width, height)).start();
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder)
    {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The key appends the configuration's orientation number to "cameraRotation", so each
        // screen orientation keeps its own saved rotation.
        rotation = prefs.getInt("cameraRotation" + getResources().getConfiguration().orientation, -1);
        (new PreviewStartThread(this, holder)).start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // Stopping runs on a new thread, so this callback returns without waiting for the camera
        // to stop.
        new StopPreviewThread(this).start();
    }
}
