/* Stand-in for the PrideVio core SDK, the host that loads the router: it cannot be had here. */
package com.pridevio.sdk.callback;

public interface ExitCallBack {
}
