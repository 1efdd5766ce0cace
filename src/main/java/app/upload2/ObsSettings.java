/*
 * Mutable holder for the credentials, endpoint and bucket each task reads.
 */
package app.upload2;

public class ObsSettings {
    public String accessKey;
    public String secretKey;
    public String endpoint;
    public String bucketName;

    public ObsSettings(){

    }
}
