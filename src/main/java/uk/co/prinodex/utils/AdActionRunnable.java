package uk.co.prinodex.utils;

/**
 * Runnable to enable the close ad button
 * 
 */
final class AdActionRunnable implements Runnable
{
	final FullScreenAd ad;
	
	AdActionRunnable(FullScreenAd ad)
	{
		this.ad = ad;
	}
	
	@Override
	public void run()
	{
    	// The close button is enabled only when this task runs.
    	ad.enableCloseButton();
	}
}
