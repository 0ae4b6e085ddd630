/*
 * Teardown hook for one callback location registration. Its w() calls z(false) on the shared wi_2
 * state, asks the LocationClient to remove updates for the stored LocationCallback, and then runs
 * the optional onRemoved hook.
 */
package location;

public final class RemoveUpdatesCallback implements wo_2 {
    public final LocationClient client;
    public final LocationCallback callback;
    public final wo_2 onRemoved;
    public final wi_2 updateState;

    public RemoveUpdatesCallback(LocationClient locationClient, wi_2 updateState, LocationCallback locationCallback, wo_2 onRemoved) {
        this.client = locationClient;
        this.updateState = updateState;
        this.callback = locationCallback;
        this.onRemoved = onRemoved;
    }

    @Override
    public final void w() {
        LocationClient locationClient = this.client;
        wi_2 state = this.updateState;
        LocationCallback locationCallback = this.callback;
        wo_2 removedListener = this.onRemoved;
        state.z(false);
        locationClient.removeLocationUpdates(locationCallback);
        // onRemoved is null for plain requestLocationUpdates calls and an mw_2 for
        // getCurrentLocation, so this check is what keeps plain calls from failing.
        if (removedListener != null) {
            removedListener.w();
        }
    }
}
