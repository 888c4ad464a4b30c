// Stand-in for Bigo Ads SDK, written for this project from its callers.
package sg.bigo.ads.api;

/** Common part of the ad requests: the slot id. */
public abstract class AdRequest {
    final String slotId;

    AdRequest(String slotId) { this.slotId = slotId; }

    public String getSlotId() { return slotId; }
}
