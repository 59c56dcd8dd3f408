/*
 * Reads integer settings from the assets file app.properties, loading it on the first call and
 * keeping it for later ones.
 */
package com.telteza.base;

import java.io.InputStream;
import java.util.Properties;

/**
 * The app's settings, from the assets file app.properties.
 */
final class AppInfo
{
	/** The library's own default for payd. */
	private static final int DEFAULT_PAYD = 5;
	private static Properties settings;

	/**
	 * Returns -1 when the setting is absent. The file is read once.
	 */
	static int getInt(String key)
	{
		if (settings == null) {
			Properties loaded = new Properties();
			try (InputStream in = App.getInstance().getApplication().getAssets().open("app.properties")) {
				loaded.load(in);
			}
			catch (Exception ex) {
				// A failed read leaves settings null, so the next call tries the file again.
				return -1;
			}
			settings = loaded;
		}
		// A missing key gives -1; a value that is not an integer throws NumberFormatException.
		return Integer.parseInt(settings.getProperty(key, "-1").trim());
	}

	static int getDefaultInt(String key)
	{
		return "payd".equals(key) ? DEFAULT_PAYD : -1;
	}
}
