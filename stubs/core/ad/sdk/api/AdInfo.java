// Stand-in for the ad SDK's ad info: the network and placement that served an ad.
package core.ad.sdk.api;

public class AdInfo {
    private final String networkId;
    private final String placementId;

    public AdInfo(String networkId, String placementId) {
        this.networkId = networkId;
        this.placementId = placementId;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
