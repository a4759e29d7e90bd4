/*
 * Shows a long toast in the preview's context warning that the SD card is unavailable, so video
 * cannot be recorded.
 */
package uk.co.prinodex.utils;

import android.widget.Toast;

/**
 * Runnable to show warning about unavailable SD card
 * 
 */
final class SdCardWarningRunnable implements Runnable 
{
	final CameraPreview preview;
	
	SdCardWarningRunnable(CameraPreview preview)
	{
		this.preview = preview;
	}
	
	@Override
	public void run()
	{
		Toast.makeText(preview.context, "SD Card is not available!\nCannot record video.\n(Check it's not mounted on USB)", Toast.LENGTH_LONG).show();
	}
}
