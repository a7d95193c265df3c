// Stand-in for the Facebook ad SDK's NativeAd, which is not served here: OptionDialog only holds
// one, so the class is empty.
package com.facebook.ads;

public class NativeAd {
}
