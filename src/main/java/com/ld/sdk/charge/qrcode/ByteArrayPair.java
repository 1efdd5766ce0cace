/*
 * Pairs a data byte array with an ecc byte array, storing both references as passed, without
 * copying.
 */
package com.ld.sdk.charge.qrcode;

public final class ByteArrayPair {

    public final byte[] dataBytes;
    public final byte[] eccBytes;

    public ByteArrayPair(byte[] dataBytes, byte[] eccBytes) {
        this.dataBytes = dataBytes;
        this.eccBytes = eccBytes;
    }

    public byte[] getDataBytes() {
        return dataBytes;
    }

    public byte[] getEccBytes() {
        return eccBytes;
    }
}
