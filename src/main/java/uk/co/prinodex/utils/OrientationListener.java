package uk.co.prinodex.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.view.OrientationEventListener;

/**
 * 
 * OrientationListener that sets the display orientation of the camera preview
 * 
 */
final class OrientationListener extends OrientationEventListener 
{
	/**
	 * Works out the camera display rotation once, from the first usable orientation reading.
	 */
	final CameraPreview preview;
	
	public OrientationListener(CameraPreview preview, Context context, int samplingPeriodUs) 
	{
		super(context, samplingPeriodUs);
		this.preview = preview;
	}
	
	@Override
	public void onOrientationChanged(int orientation) 
	{
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO)
		{
			// We only process a known orientation that differs from the last one received
        	if ((orientation != ORIENTATION_UNKNOWN) && (orientation != preview.lastRotation))
        	{ 
        		
        		preview.lastRotation = orientation;
                // round to nearest 90 degrees, ensuring camera orientation matched
        		int bearing;
        		// Before API 9 there is no camera info to read, so the bearing comes from the
        		// screen size and which camera is in use.
        		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD)
        		{
	                // The mask 3 keeps the low screen-size bits of screenLayout.
	                int screenSize = preview.getResources().getConfiguration().screenLayout & 3;   // Screen size bits of the layout
	                if (Configuration.SCREENLAYOUT_SIZE_LARGE == screenSize)
	                {
	                	bearing = 0;
	                }
	                else if (preview.useFrontCamera)
	                {
	                	bearing = 270;
	                }
	                else bearing = 90;
        		}
                else   // We're on a version of the API that supports getting camera info
				{
					CameraInfo info = new CameraInfo();
					Camera.getCameraInfo(preview.cameraIndex, info);
					bearing = info.orientation;
				}	
                // Rounds to the nearest multiple of 90; for example 130 becomes 90 * (175 / 90) =
                // 90, and 350 becomes 360.
                int deviceOrientation = 90 * ((orientation + 45) / 90);
                // Rotation is only calculated while it is still -1, so later orientation changes
                // never update it.
                if (preview.rotation == -1)
                {
	                if (preview.useFrontCamera)
	                {
		            	// The front camera subtracts the device angle while the back camera adds
		            	// it. For example, a bearing of 270 with a device angle of 90 gives (360 +
		            	// 270 - 90) % 360 = 180.
		            	preview.rotation = (360 + bearing - deviceOrientation) % 360;
	                }
	                else 
	                {
	                	preview.rotation = (360 + bearing + deviceOrientation ) % 360;
	                }
			    	// The orientation is not applied while recording; the exception is ignored,
			    	// and the stored rotation stays as calculated.
			    	if ((preview.camera != null) && (!preview.isRecording))
			    	{
		    			synchronized (preview)
		    			{
				    		try
				    		{
				    			preview.camera.setDisplayOrientation(preview.rotation);
				    		}
				       		catch (Exception exception){/*Empty to ignore this*/}
		    			}
			    	}
                }
        	}
 		}
	}
}
