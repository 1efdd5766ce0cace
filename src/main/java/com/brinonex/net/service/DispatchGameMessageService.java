/*
 * Routes each incoming message to a handler method looked up by the message's class name. Building
 * the shared instance scans three fixed processor classes and creates one instance of each. It
 * registers each public method annotated with GameMessageMapping under the message class named in
 * that annotation. callMethod then invokes the mapped method by reflection with the message,
 * channel context and client config, and a message with no mapping is dropped silently.
 */
package com.brinonex.net.service;

import com.brinonex.net.message.GameMessageMetadata;
import com.brinonex.net.message.IGameMessage;
import com.brinonex.net.service.dispatch.DispatcherMapping;
import com.brinonex.net.service.processer.ConfirmProcesser;
import com.brinonex.net.service.processer.OutOnlineProcesser;
import com.brinonex.net.service.processer.PushMsgProcesser;

import app.config5.GameClientConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DispatchGameMessageService {

	/**
	 * Built eagerly, so the scan runs when the class loads, and a processor that cannot be
	 * instantiated fails class initialization.
	 */
	public static DispatchGameMessageService instance = new DispatchGameMessageService();

	public static DispatchGameMessageService getInstance() {
		return instance;
	}

	/**
	 * A second registration for the same message class replaces the first, and HashSet iteration
	 * order decides which one wins.
	 */
	public Map<String, DispatcherMapping> dispatcherMappingMap = new HashMap<String, DispatcherMapping>();

	public DispatchGameMessageService() {
		scanGameMessages(0, "com.brinonex");
	}

	public void callMethod(IGameMessage gameMsg, IGameChannelContext context, GameClientConfig config) {
		String messageClassName = gameMsg.getClass().getName();
		DispatcherMapping dispatcherMapping = dispatcherMappingMap.get(messageClassName);
		if (dispatcherMapping == null) {
			return;
		}
		Object invoker = dispatcherMapping.getTargetObj();
		try {
			// The handler must take exactly the message, context and config, in that order;
			// otherwise invoke throws, and the error is only printed.
			dispatcherMapping.getTargetMethod().invoke(invoker, gameMsg, context, config);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	public void scanGameMessages(int serviceId, String scanPackage) {

		Set<Class<?>> responseProcessClasses = new HashSet<Class<?>>();
		Class<?> confirmProcesser = ConfirmProcesser.class;
		Class<?> outOnlineProcesser = OutOnlineProcesser.class;
		Class<?> pushMsgProcesser = PushMsgProcesser.class;

		responseProcessClasses.add(confirmProcesser);
		responseProcessClasses.add(outOnlineProcesser);
		responseProcessClasses.add(pushMsgProcesser);

		for (Class<?> processClass : responseProcessClasses) {
			Object processInstance = null;
			Method[] methods = null;
			try {
				processInstance = processClass.newInstance();
			} catch (Exception e) {
				String msg = "实例化响应处理类出错,messageId:" + serviceId + ", class:" + processClass.getName();
				throw new IllegalArgumentException(msg);
			}

			// getMethods also returns inherited public methods, so annotated methods from
			// superclasses are registered too.
			methods = processClass.getMethods();
			for (Method method : methods) {
				GameMessageMapping mapping = method.getAnnotation(GameMessageMapping.class);
				if (mapping == null) {
					continue;
				}
				Class<?> msgClass = mapping.value();
				GameMessageMetadata gameMessageMetadata = msgClass.getAnnotation(GameMessageMetadata.class);

				// With serviceId 0, each annotated method is registered even if its message class
				// lacks GameMessageMetadata; otherwise the metadata must exist and its serviceId
				// must match.
				if (serviceId == 0) {
					// 如果未指定服务ID，则全局扫描
				} else {
					// 如果指定了服务ID，则判断是否属于指定的服务ID
					if (gameMessageMetadata == null) {
						continue;
					}
					if (gameMessageMetadata.serviceId() != serviceId) {
						// 表示无需注册
						continue;
					}
				}

				DispatcherMapping handlerMapping = new DispatcherMapping(processInstance, method);
				dispatcherMappingMap.put(msgClass.getName(), handlerMapping);

			}

		}

	}

}
