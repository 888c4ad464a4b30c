// Stand-in for Bigo Ads SDK, written for this project from its callers.
package sg.bigo.ads;

public enum ConsentOptions { GDPR, CCPA, COPPA }
