// Plain stand-in for a resource of a Batch SDK offer.
package com.batch.android;

public final class Resource
{
	private final String reference;
	private final int quantity;

	public Resource(String reference, int quantity)
	{
		this.reference = reference;
		this.quantity = quantity;
	}

	public String getReference() { return reference; }

	public int getQuantity() { return quantity; }
}
