/*
 * Opens the camera and prepares it for still pictures while holding the preview's lock. It applies
 * a known rotation, sets JPEG format at quality 100 and the flash setting, then attaches the
 * surface holder.
 */
package uk.co.prinodex.utils;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

/**
 * Thread to manage the starting of the preview
 * 
 */
final class PreviewStartThread extends Thread
{
	final CameraPreview preview; 
	final SurfaceHolder holder;
	
	PreviewStartThread(CameraPreview preview, SurfaceHolder holder)
	{
		super();
		this.preview = preview;
		this.holder = holder;
	}
	
	@Override
	public void run()
	{
		synchronized (preview)
		{
	    	try
	    	{
	    		preview.openCamera();
				// A negative rotation means OrientationListener has not computed one yet; in that
				// case the listener sets the display orientation itself once it does.
				if ((preview.rotation >= 0) && (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO))
				{
					preview.camera.setDisplayOrientation(preview.rotation);
		    	}
	    		preview.parameters = preview.camera.getParameters();
	            preview.parameters.setJpegQuality(100);
	            preview.parameters.setPictureFormat(ImageFormat.JPEG);
	            if (preview.flashEnabled)
	            {
	            	preview.parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
	            }
	            preview.camera.setParameters(preview.parameters);
	    		preview.camera.setPreviewDisplay(holder);
	    	}
	    	catch (Exception exception)
	    	{
	    		preview.post(new CameraOpenErrorRunnable(this, exception));
	    		// Releasing the camera and setting it to null lets PreviewSizeThread's null check
	    		// skip setup after a failed open.
	    		if (preview.camera != null)
	    		{
	    			try
	    			{
	    				preview.camera.release();
	    			}
	    			catch (Exception innerError)
	    			{
	    				exception.printStackTrace();
	    			}
	    			preview.camera = null;
	    		}
	    	}
		}	
	}
}
