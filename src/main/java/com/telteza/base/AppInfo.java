package com.telteza.base;

import java.io.InputStream;
import java.util.Properties;

/**
 * The app's settings, from the assets file app.properties.
 */
final class AppInfo
{
	private static final Properties DEFAULTS = new Properties();

	static
	{
		// The library's own defaults.
		DEFAULTS.setProperty("payd", "5");
	}

	/**
	 * Returns -1 when the setting is absent.
	 */
	static int getInt(String key)
	{
		Properties settings = new Properties();
		try (InputStream in = App.getInstance().getApplication().getAssets().open("app.properties")) {
			settings.load(in);
		}
		catch (Exception ex) {
			return -1;
		}
		return Integer.parseInt(settings.getProperty(key, "-1").trim());
	}

	static int getDefaultInt(String key)
	{
		return Integer.parseInt(DEFAULTS.getProperty(key, "-1"));
	}
}
