/*
 * Method annotation naming the message class one handler serves; RUNTIME retention keeps it
 * readable through reflection while the program runs.
 */
package com.brinonex.net.service;

import com.brinonex.net.message.IGameMessage;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a handler method for one message class; the method takes (message, channel context,
 * GameClientConfig).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GameMessageMapping {

    /**
     * The IGameMessage subtype the annotated method handles.
     */
    Class<? extends IGameMessage> value();
}
