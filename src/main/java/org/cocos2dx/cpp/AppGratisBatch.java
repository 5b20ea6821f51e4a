package org.cocos2dx.cpp;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.batch.android.Batch;
import com.batch.android.BatchUnlockListener;
import com.batch.android.Config;
import com.batch.android.Offer;
import com.batch.android.Resource;

import java.util.List;
import java.util.Map;

public class AppGratisBatch implements BatchUnlockListener
{
	private AppActivity app;

	/**
	 * The sender id and config are set here so Batch is configured before onStart passes the
	 * activity to it.
	 */
	@SuppressLint("HandlerLeak") public AppGratisBatch(AppActivity a, String apiKey, String projectNumber) 
	{
		app=a;

		Batch.Push.setGCMSenderId(projectNumber);
		Config config = new Config(apiKey);

		Batch.setConfig(config);
	}

	@Override
	public void onRedeemAutomaticOffer(final Offer offer) 
	{
		try
		{
			//c'est de l'automatique donc
			//tu le lances dans le UIThread

			// The redeem callback can arrive off the UI thread, so the work is posted there.
			app.runOnUiThread(new Runnable() 
			{
				public void run() 
				{
					//là tu es dans l'UIThread
					Map<String, String> additionalParams = offer.getOfferAdditionalParameters();
					String offer_reference = offer.getOfferReference();
					String reward_message = additionalParams.get("reward_message");
					// A missing reward_message is sent as an empty string, never null.
					if (reward_message == null)
					  reward_message = ""; //champ vide si non renseigné

					//ou récupérer les ressources
					List<Resource> resources = offer.getResources();
					// Every resource is reported before the offer itself, so the native side sees
					// all grants before the offer message.
					for (Resource r : resources)
					{
					             // Donner la ressource ici, avec l'offer_reference de l'offre d'origine
					             String r_reference = r.getReference();
					             int r_quantity = r.getQuantity();
					             nativeOnRedeemResource(offer_reference,r_reference,r_quantity);
					    }

					nativeOnRedeemOffer(offer_reference,reward_message);
				}
			});
		}
		catch (Exception e) {}
	}
	
	protected void onStart() 
	{
		// The listener is registered before Batch.onStart so offers redeemed during start reach
		// this object.
		Batch.Unlock.setUnlockListener(this); //tu crées l'activity listener et tu est prévenu dans le onRedeemAutomaticOffer() d'une offre auto
		Batch.onStart(app);
	}

	protected void onStop() { Batch.onStop(app); }

	protected void onDestroy() { Batch.onDestroy(app); }

	protected void onNewIntent(Intent intent) { Batch.onNewIntent(app, intent); }

	/**
	 * Implemented natively; renaming these or changing their signatures breaks the JNI binding.
	 */
	native void nativeOnRedeemOffer(String offer_reference, String reward_message);
	native void nativeOnRedeemResource(String offer_reference, String resource_reference, int resource_quantity);
}
