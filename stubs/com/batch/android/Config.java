// Plain stand-in for the Batch SDK's configuration: it keeps the API key.
package com.batch.android;

public final class Config
{
	public final String apiKey;

	public Config(String apiKey) { this.apiKey = apiKey; }
}
