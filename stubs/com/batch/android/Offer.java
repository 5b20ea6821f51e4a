// Plain stand-in for an offer of the Batch SDK.
package com.batch.android;

import java.util.List;
import java.util.Map;

/**
 * Keeps an offer's reference, parameter map and resource list exactly as constructed, and returns
 * those same objects from its getters.
 */
public final class Offer
{
	private final String reference;
	private final Map<String, String> parameters;
	private final List<Resource> resources;

	public Offer(String reference, Map<String, String> parameters, List<Resource> resources)
	{
		this.reference = reference;
		this.parameters = parameters;
		this.resources = resources;
	}

	public String getOfferReference() { return reference; }

	public Map<String, String> getOfferAdditionalParameters() { return parameters; }

	public List<Resource> getResources() { return resources; }
}
