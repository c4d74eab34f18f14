// Stand-in for the Pangle/CSJ ad SDK (not served by any registry): a load or render error (the
// stand-in's requests never fail, so none is created).
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
}
