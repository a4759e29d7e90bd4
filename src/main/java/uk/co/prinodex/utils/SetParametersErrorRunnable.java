/*
 * Holds an exception caught by PreviewSizeThread and, when run, toasts it through ErrorToaster in
 * the preview's context with a fixed camera-parameters message.
 */
package uk.co.prinodex.utils;

/**
 * Runnable to report error from setting camera parameters
 * 
 */
final class SetParametersErrorRunnable implements Runnable 
{
	final PreviewSizeThread owner;
	final Exception error;
	
	SetParametersErrorRunnable(PreviewSizeThread owner, Exception error)
	{
		this.owner = owner;
		this.error = error;
	}
	
	@Override
	public void run()
	{
		ErrorToaster.showError(owner.preview.context, "Cannot set camera parameters", error);
	}
}
