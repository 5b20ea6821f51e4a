// Plain stand-in for the Batch SDK's unlock listener.
package com.batch.android;

public interface BatchUnlockListener
{
	void onRedeemAutomaticOffer(Offer offer);
}
