/*
 * Records calls made on a GLSVListener through a dynamic proxy: each call on listener appends the
 * method name to calls and its first argument to args at the same index, which is how lastArg
 * pairs them.
 */
package com.velsavex.corephoto.surface;

import com.velsavex.corephoto.surface.listener.GLSVListener;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** A GLSVListener that records the name and first argument of every call. */
public class ListenerRecorder implements InvocationHandler {
    public final List<String> calls = new ArrayList<>();
    public final List<Object> args = new ArrayList<>();
    public final GLSVListener listener = (GLSVListener) Proxy.newProxyInstance(
            GLSVListener.class.getClassLoader(), new Class<?>[]{GLSVListener.class}, this);

    @Override
    public Object invoke(Object proxy, Method method, Object[] a) {
        calls.add(method.getName());
        // a is null for methods without parameters; a null is still added, so both lists keep
        // equal length.
        args.add(a == null ? null : a[0]);
        return null;
    }

    public Object lastArg(String call) {
        // lastIndexOf gives -1 for a name never called, and args.get(-1) then throws.
        return args.get(calls.lastIndexOf(call));
    }
}
