/*
 * Turns a goods query's outcome into the engine's bridge callback, made of a result code, an error
 * text and a JSON payload.
 */
package com.telteza.base;

import org.json.JSONObject;

import java.util.Map;
import java.util.Properties;

/**
 * Answers the engine's goods query; the stamp is the engine's.
 */
public class ProductInfoCallback extends JCBridgeCallback
{
	public static final int SUCCESS = 0;
	public static final int FAILURE = -1;

	public ProductInfoCallback(String stamp)
	{
		super(stamp);
	}

	/**
	 * Sends the product's properties as JSON, or a failure when there is no product.
	 */
	public void onResult(int goodsId, Properties properties)
	{
		// Properties is a Hashtable, so it is given to JSONObject as a map, and each entry becomes
		// a field, for example c27_code=gold100 gives {"c27_code":"gold100"}.
		if (properties == null)
			invoke(FAILURE, "no product for goods " + goodsId, "");
		else
			invoke(SUCCESS, "", new JSONObject((Map)properties).toString());
	}
}
