/*
 * Reads up to two bytes from a remote country lookup on a background thread and, if they equal a
 * fixed pair, posts IpCountryUiTask to the UI thread.
 */
package uk.co.prinodex.bibleapplib;

import java.io.InputStream;
import java.net.URL;

final class IpCountryCheckThread extends Thread {
	final ExpandedActivity activity;
	
	IpCountryCheckThread(ExpandedActivity context) {
		super();
		activity = context;
	}

	public final void run() {
		byte[] code = new byte[2];
		// Prefilled so that a failed, empty or one-byte read never matches the pair checked below.
		code[0] = 0x20;
		code[1] = 0x20;
		try {
			URL ipUrl = new URL("http://api.hostip.info/country.php");
			InputStream stream = ipUrl.openStream();
			try {
				stream.read(code);
			} finally {
				stream.close();
			}
		} catch (Exception ex) {
		}
		if(code[0] == 0x43 && code[1] == 0x4E) {
			activity.runOnUiThread(new IpCountryUiTask(this));
		}
		super.run();
	}
}
