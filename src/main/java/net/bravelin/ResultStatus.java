/*
 * Status contract that reports success and, separately, an invalid token.
 */
package net.bravelin;

public interface ResultStatus {
    boolean isSuccess();

    boolean isTokenInvalid();
}
