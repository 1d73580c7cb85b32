// Stand-in for the inventory of the in-app billing helper; Google's billing service cannot be
// reached here. It holds the products owned when it was queried.
package com.fentetro.app.util;

import java.util.Collection;
import java.util.Set;

public final class Inventory {

    private final Set<String> ownedSkus;

    Inventory(Collection<String> ownedSkus) {
        this.ownedSkus = Set.copyOf(ownedSkus);
    }

    public boolean hasPurchase(String sku) {
        return ownedSkus.contains(sku);
    }
}
