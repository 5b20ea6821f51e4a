/*
 * Bridges Google Play in-app billing to native code. onCreate stores the activity and a
 * BillingProcessor in static fields, and the static requestDetails, purchase and consume calls use
 * them, so onCreate must run first. Results go back to native code as one string of
 * comma-separated key:value fields. Listing details go through nativeResultDetails, and purchase
 * outcomes, success or error, go through nativeResultPurchase. Exceptions on these paths are
 * caught and dropped.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.util.Log;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;

/**
 * Google Play in-app billing V3 bridge for the native side.
 */
public class InApps implements BillingProcessor.IBillingHandler
{
    private static final String LOG_TAG = "id_inapp";
    /**
     * Static so that the static entry points can reach it; a later onCreate replaces both the
     * activity and the processor.
     */
    private static AppActivity app;
    private boolean readyToPurchase = false;
    // put your Google Play public key here
    private static final String LICENSE_KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";

	private static BillingProcessor billingProcessor;
	
	protected void onCreate(AppActivity a) 
    {
		app = a;
		// This instance is passed as the handler, so the billing callbacks below are called on it.
		billingProcessor = new BillingProcessor(app, LICENSE_KEY, this);
		
    }
    
    public void onDestroy() {
        if (billingProcessor != null) {
        	billingProcessor.release();
        }
    }
    
    // Replaces commas, which separate the fields sent to the native side.
    static String replaceCommas(String s)
    {
    	// Char code 1 keeps text from splitting a field. For example, the title "Gold, 100" is
    	// sent as "Gold", then char 1, then " 100".
    	return s.replace(',', (char) 1);
    }
    
    //get all details info about the product.
    // you could use it.
    public static void requestDetails(String productID)
    {
    	try
    	{
			String r = "";

			// A null result means no listing was found, and the reply is then just result:fail.
			SkuDetails details = billingProcessor.getPurchaseListingDetails(productID);
			
			if (details != null)
			{
				r += "result:ok";
				r += ",id:" + replaceCommas(details.productId);
				r += ",title:" + replaceCommas(details.title);
				r += ",description:" + replaceCommas(details.description);
				r += ",currency:" + replaceCommas(details.currency);
				// priceValue is a number and is appended without comma replacement.
				r += ",pricevalue:" + details.priceValue;
				r += ",pricetext:" + replaceCommas(details.priceText);
			}
			else
			{
				r = "result:fail";
			}
			
    		nativeResultDetails(r);
    	}
    	catch (Exception e) {}
    }
    
    // Starts the purchase flow for a product.
    public static void purchase(String productId)
    {
    	try
    	{
			billingProcessor.purchase(app, productId);
		}
		catch (Exception e) {}
    }
    
    
		// Consume item sample.
    	// You should call this method after you purchased successfully.
    	public static void consume(String productId)
    	{
    		try
    		{
    			billingProcessor.consumePurchase(productId);
    			}
    			catch (Exception e) {}
    			}
    	
    
    private static native void nativeResultDetails(String r);
    private static native void nativeResultPurchase(String r);
    
	/**
     * Called when billing is initialized
     */
	@Override
	public void onBillingInitialized() 
	{
		try
		{
			Log.d(LOG_TAG, "onBillingInitialized");
		}
		catch (Exception e) {}
	}

	
	@Override
	public void onPurchaseHistoryRestored() 
	{
		try
		{
			Log.d(LOG_TAG, "onPurchaseHistoryRestored");
		}
		catch (Exception e) {}
	}
	@Override
	public void onProductPurchased(String productId, TransactionDetails details) 
    {
		try
		{
			String r = "";
			
			// If details are null or fail validation, r stays empty and the empty string is still
			// sent to native code.
			if (details != null && billingProcessor.isValidTransactionDetails(details))
			{
				r += "result:ok";
				r += ",id:" + productId;
				r += ",productId:" + details.productId;
				r += ",orderId:" + details.orderId;
				r += ",purchaseToken:" + details.purchaseToken;
				r += ",purchaseTime:" + details.purchaseTime;

				// The signature field is added only when both purchaseInfo and its signature are
				// present.
				if (details.purchaseInfo != null)
				{
					if (details.purchaseInfo.signature != null) r += ",purchaseInfo.signature:" + details.purchaseInfo.signature;
				}
			}
		
			nativeResultPurchase(r);
		}
		catch (Exception e) {}
    }
	
	/**
     * Called when some error occurred.
     */
    @Override
    public void onBillingError(int errorCode, Throwable error) 
    {
		try
		{
			Log.d(LOG_TAG, "onBillingError");

			String r = "";
			
			r += "result:fail";
			r += ",errorcode:" + errorCode;
			// The message is added only when a Throwable is given; otherwise the reply ends after
			// the code, as in result:fail,errorcode:3.
			if (error != null) r += ",errormsg:" + error.getMessage();
			
			nativeResultPurchase(r);
		}
		catch (Exception e) {}
    }
    
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
	    // Forwards the activity result so the processor can finish the purchase flow that
	    // purchase() started.
	    billingProcessor.handleActivityResult(requestCode, resultCode, data);
	}
}
