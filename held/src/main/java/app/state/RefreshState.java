package app.state;

import endpoint.EndpointRegistry;

public final class RefreshState {
    // a random delay of 15 to 19 minutes
    public static final long randomDelayMs = ((int) (Math.random() * 5.0) + 15) * 60000;
    public EndpointRegistry session;
    public long lastUpdate;
}
