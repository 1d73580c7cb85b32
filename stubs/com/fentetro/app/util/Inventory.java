// Stand-in for the inventory of the in-app billing helper; Google's billing service cannot be
// reached here. It holds the products owned when it was queried.
package com.fentetro.app.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class Inventory {

    private final Map<String, Purchase> purchases = new HashMap<>();

    Inventory(Collection<String> ownedSkus) {
        for (String sku : ownedSkus) {
            purchases.put(sku, new Purchase(sku));
        }
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }
}
