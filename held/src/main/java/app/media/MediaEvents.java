package app.media;

import app.adcheck.AdSessionValidator;
import app.adsession.AdOwner;
import app.adsession.AdSession;
import app.adsession.AdSessionContext;
import app.adstate.AdSessionExtras;

public final class MediaEvents {

  public final AdSession adSession;

  public MediaEvents(AdSession adSession) {
    this.adSession = adSession;
  }

  /**
   * Creates MediaEvents for the provided AdSession.
   * @param adSession the AdSession
   * @return MediaEvents for the AdSession
   * @throws IllegalStateException if the AdSession is not native, has started or already has MediaEvents
   */
  public static MediaEvents create(AdSession adSession) {
    final AdSessionContext context = adSession.context;
    // Only natively owned sessions may have MediaEvents.
    if (AdOwner.NATIVE != context.owner) {
      throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
    }
    // Must run before the session starts.
    if (adSession.started) {
      throw new IllegalStateException("AdSession is started");
    }

    // Validation runs after the owner and start checks, so those errors are reported first.
    AdSessionValidator.check(adSession);
    AdSessionExtras adSessionExtras = adSession.extras;
    // At most one MediaEvents per session; a second call throws instead of replacing it.
    if (adSessionExtras.mediaEvents != null) {
      throw new IllegalStateException("MediaEvents already exists for AdSession");
    }
    adSessionExtras.mediaEvents = new MediaEvents(adSession);
    return adSessionExtras.mediaEvents;
  }
}
