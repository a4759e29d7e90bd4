// Stand-in for Amazon's mobile ads SDK: the properties of a loaded ad (none here).
package com.amazon.device.ads;

public final class AdProperties {
}
