package uk.co.prinodex.utils;

/**
 * Runnable to report error from trying to finish the preview
 * 
 */
final class FinishPreviewErrorRunnable implements Runnable 
{
	/**
	 * Reaches the context through owner.preview when the posted task runs.
	 */
	final StopPreviewThread owner;
	final Exception error;
	
	FinishPreviewErrorRunnable(StopPreviewThread owner, Exception error)
	{
		this.owner = owner;
		this.error = error;
	}
	
	@Override
	public void run()
	{
		ErrorToaster.showError(owner.preview.context, "Cannot finish camera preview.", error);
	}
}
