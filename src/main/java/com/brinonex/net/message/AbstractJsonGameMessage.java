/*
 * Maps a message body to and from a JSON object with Gson. The constructor needs a body class that
 * can be created with no arguments. For a null or empty body, read clears bodyObj instead of
 * parsing it, so isBodyMsgNull then returns true and re-sending the message would send no body.
 */
package com.brinonex.net.message;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/**
 * A message whose body is a JSON object of type T (UTF-8). A new message starts with an empty
 * body object, so requests can be filled through getBodyObj(); a received message without a body
 * has a null body object.
 */
public abstract class AbstractJsonGameMessage<T> extends AbstractGameMessage {

    public static final Gson GSON = new Gson();

    public T bodyObj;

    public AbstractJsonGameMessage() {
        Class<T> bodyClass = this.getBodyObjClass();
        if (bodyClass != null) {
            try {
                // newInstance needs an accessible no-argument constructor; the nested body classes
                // here are public static, which meets that.
                bodyObj = bodyClass.newInstance();
            }
            catch (Exception e) {
                throw new IllegalArgumentException("创建消息体出错: " + bodyClass.getName(), e);
            }
        }
    }

    @Override
    public void read(byte[] body) {
        if (body == null || body.length == 0) {
            this.body = body;
            this.bodyObj = null;
            return;
        }
        super.read(body);
    }

    @Override
    public byte[] encode() {
        return GSON.toJson(bodyObj).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void decode(byte[] body) {
        // getBodyObjClass is called again here, so the parsed type matches the type the
        // constructor created.
        bodyObj = GSON.fromJson(new String(body, StandardCharsets.UTF_8), this.getBodyObjClass());
    }

    @Override
    public boolean isBodyMsgNull() {
        return bodyObj == null;
    }

    public T getBodyObj() {
        return bodyObj;
    }

    public void setBodyObj(T bodyObj) {
        this.bodyObj = bodyObj;
    }

    /** Class of the JSON body. */
    public abstract Class<T> getBodyObjClass();
}
