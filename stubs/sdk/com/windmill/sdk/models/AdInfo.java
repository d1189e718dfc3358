// Stand-in for the WindMill/ToBid ad SDK's AdInfo (not served by any registry here): what one shown
// ad reports: its placement, the network that filled it and its eCPM.
package com.windmill.sdk.models;

public class AdInfo {
    private final String placementId;
    private final int networkId;
    private final String eCPM;

    public AdInfo(String placementId, int networkId, String eCPM) {
        this.placementId = placementId;
        this.networkId = networkId;
        this.eCPM = eCPM;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getNetworkId() {
        return networkId;
    }

    /** eCPM as a decimal string, e.g. "100". */
    public String geteCPM() {
        return eCPM;
    }
}
