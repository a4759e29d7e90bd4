package uk.co.prinodex.utils;

/**
 * Thread to manage the stopping of the preview
 * 
 */
 final class StopPreviewThread extends Thread
{
	/**
	 * Stops recording and the preview under the preview's lock, so it cannot run at the same time
	 * as the start or size threads.
	 */
	final CameraPreview preview;
	
	StopPreviewThread(CameraPreview preview)
	{
		super();
		this.preview = preview;
	}
	
	@Override
	public void run()
	{
		synchronized (preview)
		{
	   		try 
	   		{
	   			// A null camera means it is already closed or never opened, so there is nothing to
	   			// do.
	   			if (preview.camera != null)
	   			{
	   				// Recording is stopped before the preview is stopped and the camera is
	   				// released.
	   				preview.stopRecording();
	   				try
	   				{
	   					preview.camera.stopPreview();
	   				}
	   				finally
	   				{
	   					preview.camera.release();
	   					preview.camera = null;
	   				}
	   			}
	   		}
	   		catch (Exception exception)
	   		{
	   			// The camera is released and cleared even when stopping the preview throws.
	   			preview.post(new FinishPreviewErrorRunnable(this, exception));
	   		}
		}
	}
}
