// Stand-in for the LINE SDK, written for this project from its callers. There is no LINE session: sign-in answers as cancelled by the user.
package com.linecorp.linesdk.api;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponse;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineProfile;

/**
 * Client for one channel. No token is ever stored, so token and profile calls fail and callers
 * fall back to interactive sign-in; logout has nothing to clear and succeeds.
 */
public class LineApiClient {
    private final String channelId;

    LineApiClient(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public LineApiResponse<?> verifyToken() {
        return notLoggedIn();
    }

    public LineApiResponse<LineAccessToken> getCurrentAccessToken() {
        return notLoggedIn();
    }

    public LineApiResponse<LineProfile> getProfile() {
        return notLoggedIn();
    }

    public LineApiResponse<?> logout() {
        return LineApiResponse.createAsSuccess(null);
    }

    private static <T> LineApiResponse<T> notLoggedIn() {
        return LineApiResponse.createAsError(LineApiResponseCode.INTERNAL_ERROR,
                new LineApiError("No LINE session (LINE SDK stand-in)"));
    }
}
