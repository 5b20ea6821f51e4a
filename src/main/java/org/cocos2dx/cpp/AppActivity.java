/*
 * Hosts the game activity and passes its Android lifecycle calls on to two helpers: InApps for
 * billing activity results and AppGratisBatch for start, stop, new intents and destroy. Both are
 * built in onCreate, which every later callback depends on.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity
{
	private InApps inApps;
	private AppGratisBatch appGratisBatch;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		inApps = new InApps();
		inApps.onCreate(this);
		// put your Batch API key and GCM sender id here
		appGratisBatch = new AppGratisBatch(this, "YOUR_BATCH_API_KEY", "YOUR_GOOGLE_PROJECT_NUMBER");
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		appGratisBatch.onStart();
	}

	@Override
	protected void onStop()
	{
		// Helpers shut down before the base activity, the reverse of the setup order in onStart
		// and onCreate.
		appGratisBatch.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		appGratisBatch.onDestroy();
		inApps.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		appGratisBatch.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		inApps.onActivityResult(requestCode, resultCode, data);
	}
}
