/*
 * RUNTIME retention is required because AbstractGameMessage reads this annotation by reflection;
 * without it, every constructor would throw.
 */
package com.brinonex.net.message;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a message class with its message id, direction and service; read at run time by
 * AbstractGameMessage (header) and the message services (registration).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface GameMessageMetadata {

    int messageId();

    EnumMesasageType messageType();

    /**
     * The defaults, service 0 and version 1, fit the gateway messages.
     */
    int serviceId() default 0;

    int version() default 1;
}
