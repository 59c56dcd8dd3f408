/*
 * Each lookup goes through Resources.getIdentifier in the app's own package, which returns 0 when
 * no resource has that name and type.
 */
package com.telteza.base;

/**
 * Looks the app's resources up by name.
 */
final class ResourceUtil
{
	private static int getIdentifier(String name, String type)
	{
		return App.getInstance().getApplication().getResources().getIdentifier(name, type, App.getAppPackageName());
	}

	static int getStyleId(String name)
	{
		return getIdentifier(name, "style");
	}

	static int getDrawableId(String name)
	{
		return getIdentifier(name, "drawable");
	}

	static int getLayoutId(String name)
	{
		return getIdentifier(name, "layout");
	}

	static int getId(String name)
	{
		return getIdentifier(name, "id");
	}
}
