/*
 * Pairs a reflected handler Method with the receiver to invoke it on; for an instance method the
 * receiver must be of the declaring class, while a static method ignores it.
 */
package com.brinonex.net.service.dispatch;

import java.lang.reflect.Method;

/**
 * A handler method and the object it is invoked on.
 */
public class DispatcherMapping {

    public Object targetObj;
    public Method targetMethod;

    public DispatcherMapping(Object targetObj, Method targetMethod) {
        this.targetObj = targetObj;
        this.targetMethod = targetMethod;
    }

    public Object getTargetObj() {
        return targetObj;
    }

    public Method getTargetMethod() {
        return targetMethod;
    }
}
