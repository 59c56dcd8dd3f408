/*
 * Parses a goods name once into the properties that GoodsEntry and the partner read.
 */
package com.telteza.base;

import java.util.Properties;

/**
 * A goods' name as the engine registers it: key=value pairs joined by '&', such as
 * "c27_code=gold100". A name without '=' is the product code itself.
 */
final class ProductKey
{
	final Properties properties = new Properties();

	static ProductKey parse(String name)
	{
		ProductKey key = new ProductKey();
		// "gold100&tier=2" gives c27_code=gold100 and tier=2; a repeated key keeps its last value,
		// and only the first '=' splits, so "a=b=c" maps a to "b=c".
		for (String pair : name.split("&")) {
			int eq = pair.indexOf('=');
			if (eq < 0)
				key.properties.setProperty("c27_code", pair);
			else
				key.properties.setProperty(pair.substring(0, eq), pair.substring(eq + 1));
		}
		return key;
	}
}
