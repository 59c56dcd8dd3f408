/*
 * Reports the default locale and time zone as strings, read fresh on each call.
 */
package com.telteza.base;

import java.util.Locale;
import java.util.TimeZone;

final class LocaleInfo {
	/** For example "zh". */
	static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/** For example "zh_CN". */
	static String getLangRegion() {
		return Locale.getDefault().toString();
	}

	/** For example "Asia/Shanghai". */
	static String getTimeZone() {
		return TimeZone.getDefault().getID();
	}
}
