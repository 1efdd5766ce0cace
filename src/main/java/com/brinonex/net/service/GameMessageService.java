/*
 * Keeps a table from message id to response class and builds fresh response objects from it. The
 * constructor registers a fixed list of classes through register, which reads each class's
 * GameMessageMetadata and keeps only RESPONSE types. getResponseInstanceByMessageId looks the id
 * up and creates an instance by reflection, so every call yields a new object. One shared instance
 * is made when the class loads.
 */
package com.brinonex.net.service;

import com.brinonex.net.message.EnumMesasageType;
import com.brinonex.net.message.GameMessageMetadata;
import com.brinonex.net.message.IGameMessage;
import com.brinonex.net.message.respone.ConfirmMsgResponse;
import com.brinonex.net.message.respone.FirstMsgResponse;
import com.brinonex.net.message.respone.HeartbeatMsgResponse;
import com.brinonex.net.message.respone.OutOnlineMsgRespone;
import com.brinonex.net.message.respone.PushMsgRespone;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a received message id to its response class, from the classes' GameMessageMetadata.
 * The response classes are listed here (no package scanning on Android), as in
 * DispatchGameMessageService.
 */
public class GameMessageService {

    /**
     * Made eagerly at class load, so the constructor's registrations are finished before
     * getInstance can return it.
     */
    public static GameMessageService instance = new GameMessageService();

    public static GameMessageService getInstance() {
        return instance;
    }

    /**
     * Keyed by the metadata messageId; registering a second class with the same id replaces the
     * first.
     */
    public Map<Integer, Class<? extends IGameMessage>> responseMessageClassMap = new HashMap<Integer, Class<? extends IGameMessage>>();

    public GameMessageService() {
        register(ConfirmMsgResponse.class);
        register(HeartbeatMsgResponse.class);
        register(PushMsgRespone.class);
        register(OutOnlineMsgRespone.class);
        register(FirstMsgResponse.class);
    }

    /** Registers a response class under its message id; classes that are not responses are skipped. */
    public void register(Class<? extends IGameMessage> messageClass) {
        GameMessageMetadata metadata = messageClass.getAnnotation(GameMessageMetadata.class);
        if (metadata == null || metadata.messageType() != EnumMesasageType.RESPONSE) {
            return;
        }
        responseMessageClassMap.put(metadata.messageId(), messageClass);
    }

    /**
     * A new, empty response for the message id, or null when no response class is registered.
     */
    public IGameMessage getResponseInstanceByMessageId(int messageId) {
        Class<? extends IGameMessage> messageClass = responseMessageClassMap.get(messageId);
        if (messageClass == null) {
            return null;
        }
        // newInstance needs an accessible no-argument constructor; any failure there becomes an
        // IllegalArgumentException carrying the id and class name, with the cause attached.
        try {
            return messageClass.newInstance();
        }
        catch (Exception e) {
            throw new IllegalArgumentException("创建响应消息出错, messageId:" + messageId + ", class:" + messageClass.getName(), e);
        }
    }
}
