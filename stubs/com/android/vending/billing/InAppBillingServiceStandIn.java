// Plain stand-in for Google Play's billing service: it lists the products it is given, answers unpaid (nothing is
// owned unless a test adds it), lists owned purchases and consumes them by token.
package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InAppBillingServiceStandIn extends IInAppBillingService.Stub
{
	/** Google's listing JSON, by product id. */
	public final Map<String, String> listings = new HashMap<>();
	/** Purchase data JSON and signature of each owned product, by product id. */
	public final Map<String, String[]> owned = new HashMap<>();

	// Response codes: 0 OK, 3 billing unavailable, 7 item already owned, 8 item not owned.
	private static Bundle answer(int responseCode)
	{
		Bundle b = new Bundle();
		b.putInt("RESPONSE_CODE", responseCode);
		return b;
	}

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus)
	{
		ArrayList<String> details = new ArrayList<>();
		for (String id : skus.getStringArrayList("ITEM_ID_LIST"))
			if (listings.containsKey(id)) details.add(listings.get(id));
		Bundle b = answer(0);
		b.putStringArrayList("DETAILS_LIST", details);
		return b;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload)
	{
		return answer(owned.containsKey(sku) ? 7 : 3);
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
	{
		ArrayList<String> data = new ArrayList<>(), signatures = new ArrayList<>();
		for (String[] p : owned.values())
		{
			data.add(p[0]);
			signatures.add(p[1]);
		}
		Bundle b = answer(0);
		b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return b;
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken)
	{
		try
		{
			for (String id : owned.keySet())
				if (new JSONObject(owned.get(id)[0]).getString("purchaseToken").equals(purchaseToken))
				{
					owned.remove(id);
					return 0;
				}
		}
		catch (JSONException e) {}
		return 8;
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) { return 0; }
	@Override
	public int stub(int apiVersion, String packageName, String type) { return 0; }
	@Override
	public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String payload) { return answer(3); }
	@Override
	public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String payload, Bundle extraParams) { return answer(3); }
	@Override
	public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) { return answer(3); }
	@Override
	public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) { return 0; }
}
