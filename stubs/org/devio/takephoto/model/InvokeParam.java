// Stand-in for the TakePhoto library org.devio.takephoto, which no registry serves: camera and gallery
// are the device's, so this only asks the system for pictures and hands the answer back.
package org.devio.takephoto.model;

import java.lang.reflect.Method;

/** A TakePhoto call held back until its permission is answered. */
public class InvokeParam {
    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    public Object getProxy() {
        return proxy;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
