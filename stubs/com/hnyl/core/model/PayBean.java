/* Stand-in for the PrideVio core SDK, the host that loads the router: it cannot be had here. */
package com.hnyl.core.model;

public class PayBean {
    public String money;
    public String out_trade_no;
    public ChannelData channel_data = new ChannelData();

    public String getMoney() {
        return money;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public ChannelData getChannel_data() {
        return channel_data;
    }

    public static class ChannelData {
        public String callback_url;

        public String getCallback_url() {
            return callback_url;
        }
    }
}
