/*
 * Stand-in for the IronSource SDK (demand-only instances), an ad service that is not part of this
 * repository: only the members the ad adapters call. A load answers from its instance id (a usable
 * id loads, a blank one has no ads to show); showing a loaded ad runs its events.
 */
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface ISDemandOnlyInterstitialListener {
    void onInterstitialAdReady(String instanceId);

    void onInterstitialAdLoadFailed(String instanceId, IronSourceError error);

    void onInterstitialAdOpened(String instanceId);

    void onInterstitialAdClosed(String instanceId);
}
