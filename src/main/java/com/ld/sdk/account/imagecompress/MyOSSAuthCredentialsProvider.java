/*
 * Implements the OSS credential callback with one synchronous HTTP GET per call. OSSClient invokes
 * it before every upload on its worker thread, so nothing is cached and each upload costs an extra
 * round trip. Every failure, from a bad URL to a missing key in the answer, surfaces as
 * ClientException.
 */
package com.ld.sdk.account.imagecompress;

import com.ld.sdk.account.imagecompress.oss.ClientException;
import com.ld.sdk.account.imagecompress.oss.common.auth.OSSCredentialProvider;
import com.ld.sdk.account.imagecompress.oss.common.auth.OSSFederationToken;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Gets STS credentials from the SDK's policy server for the logged-in user: GET stsServer with
 * the user token as the "token" parameter. The answer is the JSON of the OSS STS convention
 * (AccessKeyId, AccessKeySecret, SecurityToken, at the top level or under "data").
 */
public class MyOSSAuthCredentialsProvider implements OSSCredentialProvider {
    private final String stsServer;
    private final String token;
    /**
     * A stalled policy server fails the call after 10 seconds of connecting or of reading.
     */
    private final OkHttpClient http = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    public MyOSSAuthCredentialsProvider(String stsServer, String token) {
        this.stsServer = stsServer;
        this.token = token;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        HttpUrl url = HttpUrl.parse(stsServer);
        if (url == null) {
            throw new ClientException("Bad STS server: " + stsServer);
        }
        Request request = new Request.Builder()
                .url(url.newBuilder().addQueryParameter("token", token == null ? "" : token).build())
                .build();
        try (Response response = http.newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new ClientException("STS request failed: HTTP " + response.code());
            }
            JSONObject json = new JSONObject(body);
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                data = json;
            }
            String ak = data.optString("AccessKeyId");
            String sk = data.optString("AccessKeySecret");
            String st = data.optString("SecurityToken");
            // optString gives an empty string for a missing key, so an absent key id or secret
            // fails here, while an empty SecurityToken is still accepted.
            if (ak.isEmpty() || sk.isEmpty()) {
                throw new ClientException("STS answer has no credentials");
            }
            return new OSSFederationToken(ak, sk, st);
        } catch (ClientException e) {
            throw e;
        } catch (Exception e) {
            throw new ClientException("STS request failed: " + e.getMessage(), e);
        }
    }
}
