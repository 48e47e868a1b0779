/*
 * Keeps a map from tag to AdapterEntry and answers queries over it. addAdapter fills the map,
 * allStopped checks the running state of every entry, and getVersion and findAdapter look an entry
 * up by id, returning null when the id is absent. The map is a plain HashMap shared by all these
 * methods, and of them only allStopped is synchronized.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AdapterRegistry {

    Map<String, AdapterEntry> adapters;
    public interface Listener extends Callback3 {}

    public AdapterRegistry() {
        this.adapters = new HashMap<>();
        new Handler(Looper.getMainLooper());
    }

    final void addAdapter(String tag) {
        adapters.put(tag, new AdapterEntry(tag));
    }

    public final synchronized boolean allStopped() {
        // Iterates over a snapshot copy of the values so the loop walks a fixed list; it returns
        // false at the first running entry, and an empty registry yields true.
        for (AdapterEntry adapter : new ArrayList<AdapterEntry>(adapters.values())) {
            if (adapter.isRunning()) {
                return false;
            }
        }
        return true;
    }

    final String getVersion(final String adapterId) {
        Map<String, AdapterEntry> entries = this.adapters;
        AdapterEntry adapter = entries != null ? entries.get(adapterId) : null;
        if (adapter != null) {
            return adapter.getVersion();
        }
        return null;
    }

    static AdapterEntry findAdapter(AdapterRegistry registry, String adapterId) {
        Map<String, AdapterEntry> entries = registry.adapters;
        if (entries != null) {
            return entries.get(adapterId);
        }
        return null;
    }
}
