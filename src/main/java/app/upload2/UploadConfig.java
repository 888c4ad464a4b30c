/*
 * Bucket, credentials, session token and endpoint that the OBS tasks read.
 */
package app.upload2;

public final class UploadConfig {
    public String bucketName;
    public String accessKey;
    public String secretKey;
    public String sessionToken;
    public String endpoint;
}
