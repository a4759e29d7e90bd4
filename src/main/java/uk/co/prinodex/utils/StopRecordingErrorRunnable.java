package uk.co.prinodex.utils;

/**
 * Runnable to report error from trying to stop a recording
 * 
 */
final class StopRecordingErrorRunnable implements Runnable 
{
	/**
	 * Carries the exception to the posted task so a stop failure can be shown to the user there.
	 */
	final CameraPreview preview;
	final Exception error;
	
	StopRecordingErrorRunnable(CameraPreview preview, Exception error)
	{
		this.preview = preview;
		this.error = error;
	}
	
	@Override
	public void run()
	{
		ErrorToaster.showError(preview.context, "Stop failed while recording video.", error);
	}
}
