/*
 * Registers a MuMuChannelSDK instance in the channel routes map and adds nothing to the ad or
 * statistics route maps.
 */
package com.pridevio.sdk.routers;

import com.pridevio.other.sdk.MuMuChannelSDK;
import com.pridevio.sdk.connector.IRouteLoad;

import java.util.HashMap;

public class PrideVioChannel_MuMuSDKRouters implements IRouteLoad {

    @Override
    public void onInitChannels(HashMap<String, Object> routes) {
        // Each call creates a new instance, and put replaces any entry already stored under this
        // key.
        routes.put("MuMuChannelSDK", new MuMuChannelSDK());
    }

    @Override
    public void onInitADs(HashMap<String, Object> routes) {

    }

    @Override
    public void onInitStatistics(HashMap<String, Object> routes) {

    }

}
