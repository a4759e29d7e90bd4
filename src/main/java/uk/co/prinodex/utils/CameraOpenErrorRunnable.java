/*
 * Holds an exception from PreviewStartThread and, when run, shows it through ErrorToaster in the
 * preview's context with a fixed camera-open message.
 */
package uk.co.prinodex.utils;

/**
 * Runnable to report error from opening the camera
 * 
 */
 final class CameraOpenErrorRunnable implements Runnable 
{
	final PreviewStartThread owner;
	final Exception error;
	
	CameraOpenErrorRunnable(PreviewStartThread owner, Exception error)
	{
		this.owner = owner;
		this.error = error;
	}
	
	@Override
	public void run()
	{
		ErrorToaster.showError(owner.preview.context, "Cannot open camera.", error);
	}
}
