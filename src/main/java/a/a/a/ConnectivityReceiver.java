package a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvalix.returned.Return;
import com.cyvebex.tool.Tool;

/**
 * Registered by Return.init: when the network becomes usable, looks the country up again on a new
 * thread (a cached country is kept; a missing or "unknown" one is fetched).
 */
public class ConnectivityReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts that arrive while offline are dropped without starting a thread.
		if (!Tool.checkNetworkAvailable(context)) {
			return;
		}
		// onReceive runs on the main thread, and the lookup may go to the network, which Android
		// does not allow there.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Return.getCountryCodeForServer();
			}
		}).start();
	}
}
