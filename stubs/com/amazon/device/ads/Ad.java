// Stand-in for Amazon's mobile ads SDK (an ad service, not served here): an ad that can be loaded.
package com.amazon.device.ads;

public interface Ad {
    boolean loadAd(AdTargetingOptions options);
}
