package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.InAppBillingServiceStandIn;
import com.batch.android.Batch;
import com.batch.android.Offer;
import com.batch.android.Resource;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppActivityTest.NativeInApps.class, AppActivityTest.NativeAppGratisBatch.class})
public class AppActivityTest
{
	/** What the game's native side received. */
	static final List<String> sent = new ArrayList<>();

	@Implements(InApps.class)
	public static class NativeInApps
	{
		@Implementation
		protected static void nativeResultDetails(String r) { sent.add(r); }

		@Implementation
		protected static void nativeResultPurchase(String r) { sent.add(r); }
	}

	@Implements(AppGratisBatch.class)
	public static class NativeAppGratisBatch
	{
		@Implementation
		protected void nativeOnRedeemOffer(String offer, String message) { sent.add(offer + "/" + message); }

		@Implementation
		protected void nativeOnRedeemResource(String offer, String resource, int quantity) { sent.add(offer + "/" + resource + "/" + quantity); }
	}

	private final InAppBillingServiceStandIn store = new InAppBillingServiceStandIn();
	private ActivityController<AppActivity> controller;

	@Before
	public void bindStore()
	{
		sent.clear();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "InAppBillingService"), store);
	}

	private AppActivity start()
	{
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		shadowOf(getMainLooper()).idle();
		return controller.get();
	}

	/** Sets the store to paid for the product. */
	private void own(String productId, String token, String signature)
	{
		store.owned.put(productId, new String[] {"{\"productId\":\"" + productId + "\",\"orderId\":\"GPA." + token
				+ "\",\"purchaseToken\":\"" + token + "\",\"purchaseTime\":1700000000000}", signature});
	}

	@Test
	public void startBindsBillingAndStartsBatch()
	{
		AppActivity activity = start();

		assertTrue(ShadowLog.getLogsForTag("id_inapp").stream().anyMatch(l -> l.msg.equals("onBillingInitialized")));
		assertEquals("YOUR_BATCH_API_KEY", Batch.config.apiKey);
		assertEquals("YOUR_GOOGLE_PROJECT_NUMBER", Batch.Push.gcmSenderId);
		assertTrue(Batch.Unlock.listener instanceof AppGratisBatch);
		assertSame(activity, Batch.started);
	}

	@Test
	public void stopNewIntentAndDestroyReachBatchAndReleaseBilling()
	{
		AppActivity activity = start();
		Intent intent = new Intent("push");

		controller.newIntent(intent).stop().destroy();

		assertSame(intent, Batch.newIntent);
		assertSame(activity, Batch.stopped);
		assertSame(activity, Batch.destroyed);
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
	}

	@Test
	public void detailsOfAListedProductOrFail()
	{
		for (String id : new String[] {"sword", "gold"})
			store.listings.put(id, "{\"productId\":\"" + id + "\",\"title\":\"" + id + ", big\",\"description\":\"d\",\"price\":\"$2.50\",\"price_amount_micros\":2500000,\"price_currency_code\":\"USD\"}");
		start();

		InApps.requestDetails("gold");
		InApps.requestDetails("shield");

		assertEquals(List.of("result:ok,id:gold,title:gold\u0001 big,description:d,currency:USD,pricevalue:2.5,pricetext:$2.50", "result:fail"), sent);
	}

	@Test
	public void purchaseFailsUnpaidAndNeedsAVerifiedSignature()
	{
		AppActivity activity = start();
		InApps.purchase("sword");
		own("sword", "t1", "c2lnbmVk");
		own("android.test.purchased", "t2", "");
		InApps.purchase("sword");
		InApps.purchase("android.test.purchased");
		activity.onActivityResult(32459, Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
		new InApps().onProductPurchased("sword", null);
		activity.onActivityResult(32459, Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", "{"));

		assertEquals(List.of("result:fail,errorcode:101", "", "result:ok,id:android.test.purchased,productId:android.test.purchased,"
				+ "orderId:GPA.t2,purchaseToken:t2,purchaseTime:" + new Date(1700000000000L) + ",purchaseInfo.signature:",
				"result:fail,errorcode:1", ""), sent.subList(0, 5));
		assertTrue(sent.get(5).startsWith("result:fail,errorcode:110,errormsg:"));
	}

	@Test
	public void consumeUsesUpAnOwnedPurchase()
	{
		own("gold", "t3", "c2lnbmVk");
		start();

		InApps.consume("gold");

		assertFalse(store.owned.containsKey("gold"));
	}

	@Test
	public void redeemedOfferReachesNativeSideOnUiThread() throws InterruptedException
	{
		start();
		Thread batch = new Thread(() -> {
			Batch.Unlock.listener.onRedeemAutomaticOffer(new Offer("WELCOME", Map.of("reward_message", "Thanks"),
					List.of(new Resource("GOLD", 100), new Resource("GEMS", 5))));
			Batch.Unlock.listener.onRedeemAutomaticOffer(new Offer("QUIET", Map.of(), List.of()));
		});
		batch.start();
		batch.join();
		assertTrue(sent.isEmpty());
		shadowOf(getMainLooper()).idle();

		assertEquals(List.of("WELCOME/GOLD/100", "WELCOME/GEMS/5", "WELCOME/Thanks", "QUIET/"), sent);
	}
}
