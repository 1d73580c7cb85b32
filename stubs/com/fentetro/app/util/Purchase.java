// Stand-in for an owned product of the in-app billing helper; Google's billing service cannot be
// reached here.
package com.fentetro.app.util;

public final class Purchase {

    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
