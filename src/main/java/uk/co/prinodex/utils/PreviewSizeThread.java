/*
 * Runs on its own thread to pick the widest supported preview size that fits inside the requested
 * surface, apply it with the flash setting, start the preview and, if audio is enabled, begin
 * recording. All of this happens while holding the preview's monitor, the same lock
 * PreviewStartThread and StopPreviewThread use, so it cannot interleave with opening or releasing
 * the camera. Any failure is posted back through the preview as a SetParametersErrorRunnable.
 */
package uk.co.prinodex.utils;

import android.hardware.Camera;
import android.util.Log;

import java.util.List;

/**
 * Thread to manage the choosing and setting of the preview size
 * 
 */
final class PreviewSizeThread extends Thread
{
	final CameraPreview preview; 
	final int requestedWidth; 
	final int requestedHeight;
	
	PreviewSizeThread(CameraPreview preview, int requestedWidth, int requestedHeight)
	{
		super();
		this.preview = preview;
		this.requestedWidth = requestedWidth;
		this.requestedHeight = requestedHeight;
	}
	
	@Override
	public void run()
	{
		synchronized (preview)
		{
	       	if (preview.camera != null)      // Nothing can be set up until the camera is open
	       	{
	       		preview.parameters = preview.camera.getParameters();
	       		try
	       		{
			        List<Camera.Size> choices = preview.parameters.getSupportedPreviewSizes(); 
	    			Log.i("Brightlane", "Requested surface size " + requestedWidth + " x " + requestedHeight);
			        // Keeps the widest size whose width and height both fit; e.g. for a request of
			        // 800x480 with options 1280x720, 640x480 and 320x240, and no earlier choice,
			        // 640x480 wins.
			        for (int index=0; index<choices.size(); index++)
			        {	
		    			Camera.Size choice = choices.get(index);
		        		if ((choice.width <= requestedWidth) && (choice.height <= requestedHeight))
		        		{
							Log.i("Brightlane", "Preview size option " + choice.width + " x " + choice.height);
							if ((preview.previewSize == null) || (preview.previewSize.width < choice.width))
							{
								preview.previewSize = choice;
							}
			        	}
	    			}
			        if (preview.previewSize != null)
			        {
	    				preview.parameters.setPreviewSize(preview.previewSize.width, preview.previewSize.height);
	    				Log.i("Brightlane", "Using preview " + preview.previewSize.width + " x " + preview.previewSize.height);
			        }
			        else Log.e("Brightlane", "No relevant preview sizes!");
			        if (preview.flashEnabled)
				    {
				       	preview.parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
				    }
			        preview.camera.setParameters(preview.parameters);
		        	preview.camera.startPreview();
		        	// Recording starts only after startPreview has succeeded, inside the same
		        	// locked block.
		        	if (preview.audioEnabled) preview.startRecording(preview.cameraType, preview.ready); 
	       		}
	       		catch (Exception err)
	       		{
	    			preview.post(new SetParametersErrorRunnable(this, err));
	       		}
	       	}
		}	
	}
}
