/*
 * Holds one registered goods; properties is the same object as the key's, so a change made through
 * either is seen by both.
 */
package com.telteza.base;

import java.util.Properties;

/**
 * A goods the engine registered: its id, its ProductType constant and its key's properties.
 */
final class GoodsEntry
{
	final int id;
	final int type;
	final ProductKey key;
	final Properties properties;

	GoodsEntry(int id, int type, ProductKey key)
	{
		this.id = id;
		this.type = type;
		this.key = key;
		this.properties = key.properties;
	}
}
