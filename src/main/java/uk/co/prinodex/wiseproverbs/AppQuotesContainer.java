/*
 * At application start-up, loads the AsyncTask class on the main thread, ignoring any error, then
 * starts a QuoteLoader before the base onCreate runs.
 */
package uk.co.prinodex.wiseproverbs;

import android.app.Application;

public class AppQuotesContainer extends Application {
	private final int maxQuotes = 100;
	
	@Override
	public void onCreate() {
		try {
			Class.forName("android.os.AsyncTask");
		} 
		
		catch(Throwable ignore) {
			// ignore.
		}
				
		QuoteLoader q = new QuoteLoader(this);
		q.start();
		
		super.onCreate();
	}

	
	
}
