// Stand-in for the LINE SDK, written for this project from its callers. There is no LINE session: sign-in answers as cancelled by the user.
package com.linecorp.linesdk;

/** Outcome of a LINE API call: either data (success) or a response code with an error. */
public class LineApiResponse<R> {
    private final LineApiResponseCode responseCode;
    private final R responseData;
    private final LineApiError errorData;

    private LineApiResponse(LineApiResponseCode responseCode, R responseData, LineApiError errorData) {
        this.responseCode = responseCode;
        this.responseData = responseData;
        this.errorData = errorData;
    }

    public static <T> LineApiResponse<T> createAsSuccess(T data) {
        return new LineApiResponse<>(LineApiResponseCode.SUCCESS, data, null);
    }

    public static <T> LineApiResponse<T> createAsError(LineApiResponseCode code, LineApiError error) {
        return new LineApiResponse<>(code, null, error);
    }

    public boolean isSuccess() {
        return responseCode == LineApiResponseCode.SUCCESS;
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    /** Null unless the call succeeded. */
    public R getResponseData() {
        return responseData;
    }

    /** Null when the call succeeded. */
    public LineApiError getErrorData() {
        return errorData;
    }

    @Override
    public String toString() {
        return "LineApiResponse{responseCode=" + responseCode + ", responseData=" + responseData
                + ", errorData=" + errorData + "}";
    }
}
