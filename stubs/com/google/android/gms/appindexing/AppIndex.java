// Stand-in for Google's app indexing: it records, per client, the action being viewed, and sends
// nothing anywhere.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class AppIndex {
    public static final Api API = new Api();
    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    private AppIndex() {
    }

    public static final class AppIndexApi {
        private final Map<GoogleApiClient, Action> viewing = new HashMap<>();

        public void start(GoogleApiClient client, Action action) {
            viewing.put(client, action);
        }

        public void end(GoogleApiClient client, Action action) {
            viewing.remove(client);
        }

        /**
         * Absent from the real API; it is null unless started and not ended.
         */
        public Action viewing(GoogleApiClient client) {
            return viewing.get(client);
        }
    }
}
