/*
 * Response holder with a single field, the push channel token string.
 */
package com.ld.lib_common.bean;

/**
 * xiaodi/vivo_token.json: the token of the vivo push channel.
 */
public class VivoTokenRsp {
    public String token;
}
