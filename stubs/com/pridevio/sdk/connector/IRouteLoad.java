/* Stand-in for the PrideVio core SDK, the host that loads the router: it cannot be had here. */
package com.pridevio.sdk.connector;

import java.util.HashMap;

public interface IRouteLoad {
    void onInitChannels(HashMap<String, Object> routes);

    void onInitADs(HashMap<String, Object> routes);

    void onInitStatistics(HashMap<String, Object> routes);
}
