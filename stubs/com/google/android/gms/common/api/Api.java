// Stand-in for a Google Play services API handle, as GoogleApiClient.Builder.addApi takes it.
package com.google.android.gms.common.api;

public final class Api {
}
