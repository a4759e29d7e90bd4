/*
 * Keeps the app-wide verse array in a lazily created singleton, read from a serialized file named
 * after the application, and keeps the reading position in default SharedPreferences. initialize
 * must run first, because every index method reads getInstance().verses. Two positions are stored:
 * currentIdx is the verse being viewed, and nextNewIdx is a high-water mark that moves forward
 * with new verses and back only on wrap or reset. Background threads poll getInstance() and
 * hasQuotes before touching verses. saveQuotes converts each verse to HTML and writes the array
 * back to the same file.
 */
package uk.co.prinodex.bibleapplib;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Locale;

public final class QuoteStore {
	/**
	 * Context from the latest initialize call; initialize uses it to locate the quote file.
	 */
	private static Context appContext;
	public static boolean loading = false;
	/**
	 * Recomputed by initialize and set true by saveQuotes; waiting threads loop until it is true.
	 */
	public static boolean hasQuotes = false;

	private static QuoteStore instance = null;
	/**
	 * chineseLocale holds only for the exact simplified-Chinese default locale, and
	 * hasCustomVersion holds when a non-empty Chinese standard name was passed; Verse's
	 * constructor reads both.
	 */
	public static boolean chineseLocale = false, hasCustomVersion = false;

	public Verse[] verses;

	/**
	 * Default version names, kept until initialize receives a non-null stdVer.
	 */
	private String standardVersion = "Standard", esvVersion = "ESV", modernVersion = "Modern", weVersion = "WE";
	
	private boolean valid = true;

	/**
	 * Only the first call creates and loads the instance; later calls keep its verses but re-check
	 * the locale, may drop the verses and reset the version names. getInstance shares the class
	 * lock, so it blocks until this finishes.
	 */
	public static synchronized QuoteStore initialize(final Context context, String stdVer, String esvVer, String mdnVer, String weVer, String chineseStdVer, String chineseEsvVer) {
		appContext = context;
		
		// Need to load data:
		if (instance == null) {
			instance = new QuoteStore();
			final String quoteFileName = appContext.getApplicationInfo().name + "Quotes";
			// Load data from disk:
			try {
				final InputStream readFile = new FileInputStream(new File(appContext.getFilesDir() + quoteFileName));
				try {
					final ObjectInputStream readStore = new ObjectInputStream(readFile);
					instance.verses = (Verse[]) readStore.readObject();
					readStore.close();
				} finally {
					readFile.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				// Any failure, such as a missing file, a stream error or an unexpected stored
				// class, leaves verses null, so hasQuotes ends false.
				instance.verses = null;
			}
		}

		// Stored verses are Chinese when their text starts with a non-ASCII character:
		boolean useChinese = instance.verses != null && instance.verses.length > 0 && instance.verses[0].text.charAt(0) > 127;
		chineseLocale = Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE);
		hasCustomVersion = chineseStdVer.length() > 0;
		
		// Discard stored verses whose language doesn't match the locale:
		if (chineseLocale && hasCustomVersion && !useChinese || !chineseLocale && useChinese) {
			// Examples: a simplified-Chinese locale with a custom version but English verses
			// stored, or any other locale with Chinese verses stored, drops the verses and turns
			// off ModernVersion. A Chinese locale without a custom version keeps English verses.
			instance.verses = null;			
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("ModernVersion", false);
			editor.commit();
		}

		instance.valid = true;


		if (stdVer != null) {
			// The Chinese names take the standard and ESV slots, and the English standard and ESV
			// names shift to the modern and WE slots, so mdnVer and weVer go unused.
			if (chineseLocale && hasCustomVersion) {
				instance.standardVersion = chineseStdVer;
				instance.esvVersion = chineseEsvVer;
				instance.modernVersion = stdVer;
				instance.weVersion = esvVer;
			} else {
				instance.standardVersion = stdVer;
				instance.esvVersion = esvVer;
				instance.modernVersion = mdnVer;
				instance.weVersion = weVer;
			}
		}
		
		// Verses that were dropped or failed to load leave this false, so waiting threads keep
		// polling.
		hasQuotes = instance.verses != null && instance.verses.length > 0;
		return instance;
	}

	public static void prepare() {
	}
	

	/**
	 * Stores idx only when it is below the verse count. nextNewIdx, which defaults to the stored
	 * current index, moves only when idx is 0 or passes it. Example: with nextNew at 5, idx 3
	 * leaves nextNew at 5, while idx 7 sets both to 7.
	 */
	public static void setCurrentIndex(Context context, int idx) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		int nextNew = prefs.getInt("nextNewIdx", prefs.getInt("currentIdx", 0));
		
		if (idx < getInstance().verses.length) {				
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("currentIdx", idx);
			if (idx == 0 || idx > nextNew) {
				editor.putInt("nextNewIdx", idx);
			}
			editor.commit();
		}
	}

	/**
	 * A stored value outside 0 to length-1 resets both indices. Example: stored 50 with 40 verses
	 * saves 0 to both and returns 0.
	 */
	public static int getCurrentIndex(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		int currIdx = prefs.getInt("currentIdx", 0);
		if (currIdx < 0 || currIdx >= getInstance().verses.length) {				
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("currentIdx", 0);
			editor.putInt("nextNewIdx", 0);
			editor.commit();
			currIdx = 0;
		}
		return currIdx;
	}

	public static synchronized QuoteStore getInstance() {
		return instance;
	}

	
	/**
	 * Falls back to currentIdx when no high-water mark is stored, and resets both indices to 0
	 * when the value is out of range.
	 */
	public static int getNextNewIndex(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		int nextNewIdx = prefs.getInt("nextNewIdx", prefs.getInt("currentIdx", 0));
		if (nextNewIdx < 0 || nextNewIdx >= getInstance().verses.length) {				
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("nextNewIdx", 0);
			editor.putInt("currentIdx", 0);
			editor.commit();
			nextNewIdx = 0;
		}
		return nextNewIdx;
	}

	/**
	 * Moves to the verse after the high-water mark and makes it current as well, wrapping past the
	 * end. Example: with 10 verses and nextNew 9, both become 0.
	 */
	public static int advanceNewIndex(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		int i = prefs.getInt("nextNewIdx", prefs.getInt("currentIdx", 0)) + 1;
		if (i >= getInstance().verses.length) {
			i = 0;
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("nextNewIdx", i);
		editor.putInt("currentIdx", i);
		editor.commit();
		return i;
	}

	/**
	 * Steps the viewed position forward with wrap, raising nextNewIdx only when the new position
	 * passes it or wraps to 0. Example: current 2 and nextNew 6 give current 3 with nextNew still
	 * 6.
	 */
	public static int advanceIndex(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		int currIdx = prefs.getInt("currentIdx", 0);
		int nextNew = prefs.getInt("nextNewIdx", prefs.getInt("currentIdx", 0));
		
		int i = currIdx + 1;
		if (i >= getInstance().verses.length) {
			i = 0;
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("currentIdx", i);
		if (i == 0 || i > nextNew) {
			editor.putInt("nextNewIdx", i);
		}
		editor.commit();
		return i;
	}

	/**
	 * Steps back, wrapping from 0 to the last verse; nextNewIdx is left unchanged, so browsing
	 * back keeps the high-water mark.
	 */
	public static int retreatIndex(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		int i = prefs.getInt("currentIdx", 0) - 1;
		if (i < 0) {
			i = getInstance().verses.length - 1;
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("currentIdx", i);
		editor.commit();
		return i;
	}

	/**
	 * Converts both translations of each verse to HTML in place, pausing 10 ms per verse. An
	 * interrupt stops the conversion early, but the array is still written. hasQuotes turns true
	 * at the first verse, so waiting threads may proceed while the loop runs.
	 */
	public final void saveQuotes(final Context context) {
		final String quoteFileName = context.getApplicationInfo().name + "Quotes";
		for (int i = 0; i < verses.length; i++) {
			final Verse v = verses[i];
			v.formatFields();
			if (i == 0) {
				hasQuotes = true;
			}
			try {
				Thread.sleep(10);
			} catch (Exception ex) {
				break;
			}
		}

		try {
			final OutputStream saveFile = new FileOutputStream(new File(context.getFilesDir() + quoteFileName));
			final ObjectOutputStream saveStore = new ObjectOutputStream(saveFile);
			saveStore.reset();
			saveStore.writeObject(verses);
			saveStore.close();
			saveFile.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public final String getStandardVersion() {
		return standardVersion;
	}

	public final String getModernVersion() {
		return modernVersion;
	}
	

	public final String getEsvVersion() {
		return esvVersion;
	}
	

	public final String getWeVersion() {
		return weVersion;
	}

	public final boolean isValid() {
		return valid;
	}

}
