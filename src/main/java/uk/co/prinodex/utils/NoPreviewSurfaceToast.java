package uk.co.prinodex.utils;

import android.widget.Toast;

/**
 * Executed on the UI thread of CameraPreview via {@link android.view.View#post(Runnable)}
 */
final class NoPreviewSurfaceToast implements Runnable {
    /**
     * Only the context of the preview is used, to show the toast.
     */
    final CameraPreview preview;
    NoPreviewSurfaceToast(final CameraPreview preview) {
        this.preview = preview;
    }
    
    @Override
    public final void run()
    {
        Toast.makeText(preview.context, "No preview surface to use for recording. Aborting", Toast.LENGTH_LONG).show();
    }
}
