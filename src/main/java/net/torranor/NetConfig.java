/*
 * Immutable network settings built through a mutable Builder: base address, connect timeout,
 * success code, token-invalid code and action, exception code and interceptors. The NetConfig
 * constructor copies each Builder field and takes an immutable copy of the interceptor list.
 * Changing the Builder afterwards therefore does not affect a config already built. The Builder's
 * chainable methods go through its setters and return the same Builder. A Builder made from an
 * existing config lets a caller derive a changed copy, and the no-argument NetConfig uses all the
 * Builder defaults.
 */
package net.torranor;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmName;
import kotlin.jvm.functions.Function0;

import okhttp3.Interceptor;
import okhttp3.internal.Util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NetConfig {

    @Nullable
    public final String baseUrl;
    @Nullable
    @JvmName(name = "baseUrl")
    public final String getBaseUrl() {
return baseUrl;
}

    public final int connectTimeout;
    @JvmName(name = "connectTimeout")
    public final int getConnectTimeout() {
return connectTimeout;
}

    // 请求成功的code
    public final int succeedCode;
    @JvmName(name = "succeedCode")
    public final int getSucceedCode() {
return succeedCode;
}

    // 全局拦截器
    @NotNull
    public final List<Interceptor> interceptors;
    @NotNull
    @JvmName(name = "interceptors")
    public final List<Interceptor> getInterceptors() {
return interceptors;
}

    // token失效 的 code
    public final int tokenInvalidCode;
    @JvmName(name = "tokenInvalidCode")
    public final int getTokenInvalidCode() {
return tokenInvalidCode;
}

    // token失效的回调
    @Nullable
    public final Function0<Unit> tokenInvalidAction;
    @JvmName(name = "tokenInvalidAction")
    @Nullable
    public final Function0<Unit> getTokenInvalidAction() {
return tokenInvalidAction;
}

    // 自定义异常的Code
    public final int exceptionCode;
    @JvmName(name = "exceptionCode")
    public final int getExceptionCode() {
return exceptionCode;
}

    /**
     * Reads through the Builder's getters. A default Builder yields a null baseUrl, zero success
     * and token codes, and exception code -100.
     */
    public NetConfig(@NotNull Builder builder) {
        this.baseUrl = builder.getBaseUrl();
        this.connectTimeout = builder.getConnectTimeout();
        this.succeedCode = builder.getSucceedCode();
        this.tokenInvalidCode = builder.getTokenInvalidCode();
        this.tokenInvalidAction = builder.getTokenInvalidAction();
        // Because this is an immutable copy, later addInterceptor calls on the same Builder leave
        // this config's list unchanged, and the list cannot be modified through getInterceptors.
        this.interceptors = Util.toImmutableList(builder.getInterceptors());
        this.exceptionCode = builder.getExceptionCode();
    }

    public static final class Builder {

        @Nullable public String baseUrl;
        /**
         * Default timeout, kept when connectTimeout is never called.
         */
        public int connectTimeout = 30;
        /**
         * Both codes default to 0 when not set, so an unset token-invalid code equals an unset
         * success code.
         */
        public int succeedCode;
        public int tokenInvalidCode;
        /**
         * The reference is final but the list is mutable. addInterceptor appends in call order and
         * keeps duplicates.
         */
        @NotNull public final List<Interceptor> interceptors = new ArrayList<>();
        /**
         * Default custom exception code, used unless exceptionCode is called.
         */
        public int exceptionCode = -100;
        @Nullable
        public Function0<Unit> tokenInvalidAction;

        public Builder() {
        }

        @Nullable
        public final String getBaseUrl() {
            return baseUrl;
        }

        public final void setBaseUrl(@Nullable String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public final int getConnectTimeout() {
            return connectTimeout;
        }

        public final void setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
        }

        public final int getSucceedCode() {
            return succeedCode;
        }

        public final void setSucceedCode(int succeedCode) {
            this.succeedCode = succeedCode;
        }

        public final int getTokenInvalidCode() {
            return tokenInvalidCode;
        }

        public final void setTokenInvalidCode(int tokenInvalidCode) {
            this.tokenInvalidCode = tokenInvalidCode;
        }

        @NotNull
        public final List<Interceptor> getInterceptors() {
            // Returns the live list, so adding to it here has the same effect as addInterceptor.
            return interceptors;
        }

        public final int getExceptionCode() {
            return exceptionCode;
        }

        public final void setExceptionCode(int exceptionCode) {
            this.exceptionCode = exceptionCode;
        }

        @Nullable
        public final Function0<Unit> getTokenInvalidAction() {
            return tokenInvalidAction;
        }

        public final void setTokenInvalidAction(@Nullable Function0<Unit> tokenInvalidAction) {
            this.tokenInvalidAction = tokenInvalidAction;
        }

/**
 * Each chainable method below stores its value through the matching setter and returns this
 * Builder for the next call.
 */
@NotNull
public final Builder baseUrl(@NotNull String baseUrl) {
            setBaseUrl(baseUrl);
            return this;
        }

@NotNull
public final Builder connectTimeout(int connectTimeout) {
            setConnectTimeout(connectTimeout);
            return this;
        }

@NotNull
public final Builder succeedCode(int succeedCode) {
            setSucceedCode(succeedCode);
            return this;
        }

@NotNull
public final Builder tokenInvalidCode(int tokenInvalidCode) {
            setTokenInvalidCode(tokenInvalidCode);
            return this;
        }

@NotNull
public final Builder exceptionCode(int exceptionCode) {
            setExceptionCode(exceptionCode);
            return this;
        }

@NotNull
public final Builder addInterceptor(@NotNull Interceptor interceptor) {
            // Appends to the live list. build copies that list, so interceptors added after build
            // do not reach the config it made.
            getInterceptors().add(interceptor);
            return this;
        }

@NotNull
public final Builder tokenInvalidAction(@Nullable Function0<Unit> tokenInvalidAction) {
            setTokenInvalidAction(tokenInvalidAction);
            return this;
        }

@NotNull
public final NetConfig build() {
            // Each build makes a new config from the current Builder state, so one Builder can
            // produce several configs.
            return new NetConfig(this);
        }

        // Copies base url, timeout, success code, interceptors and exception code; the token settings start empty
        public Builder(@NotNull NetConfig netConfig) {
            this();
            this.baseUrl = netConfig.getBaseUrl();
            this.connectTimeout = netConfig.getConnectTimeout();
            this.succeedCode = netConfig.getSucceedCode();
            // Appends onto the empty list that a fresh Builder starts with.
            CollectionsKt.addAll(this.interceptors, netConfig.getInterceptors());
            this.exceptionCode = netConfig.getExceptionCode();
        }
    }

    public NetConfig() {
        // Equivalent to building an untouched Builder, so every setting keeps its default.
        this(new Builder());
    }

}
