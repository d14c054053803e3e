/* Stand-in for the PrideVio core SDK, the host that loads the router: it cannot be had here. */
package com.hnyl.core;

public class YLPayParams {
    public String productid;
    public String productname;

    public String getProductid() {
        return productid;
    }

    public String getProductname() {
        return productname;
    }
}
