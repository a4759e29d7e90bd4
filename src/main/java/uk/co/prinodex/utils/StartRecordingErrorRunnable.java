package uk.co.prinodex.utils;

/**
 * Runnable to report error from trying to start a recording
 * 
 */
final class StartRecordingErrorRunnable implements Runnable 
{
	/**
	 * Carries the exception to the posted task so the failure can be reported there rather than on
	 * the recording thread.
	 */
	final CameraPreview preview;
	final Exception error;
	
	StartRecordingErrorRunnable(CameraPreview preview, Exception error)
	{
		this.preview = preview;
		this.error = error;
	}
	
	@Override
	public void run()
	{
		ErrorToaster.showError(preview.context, "Cannot start recording video.", error);
	}
}
