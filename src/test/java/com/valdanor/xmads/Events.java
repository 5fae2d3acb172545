package com.valdanor.xmads;

import com.valdanor.xmads.adbean.XMAdHolder;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

/**
 * Records the calls made on any of the library's listener interfaces, in order: "onSplashStart",
 * "onSplashError(4, splash null)"; a holder argument is written as its adMode. The holders
 * themselves are kept in {@link #holders}.
 */
public class Events {
    public final List<String> calls = new ArrayList<>();
    public final List<XMAdHolder> holders = new ArrayList<>();
    /**
     * Also prints each call as it comes (the example's output).
     */
    public boolean print = false;

    @SuppressWarnings("unchecked")
    public <T> T as(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            }
            if (args == null) {
                add(method.getName());
                return null;
            }
            StringJoiner shown = new StringJoiner(", ", method.getName() + "(", ")");
            for (Object arg : args) {
                if (arg instanceof XMAdHolder) {
                    holders.add((XMAdHolder) arg);
                    shown.add(((XMAdHolder) arg).getAdMode());
                } else {
                    shown.add(String.valueOf(arg));
                }
            }
            add(shown.toString());
            return null;
        });
    }

    public void add(String call) {
        if (print) {
            System.out.println(call);
        }
        calls.add(call);
    }

    /**
     * The calls recorded so far, which are then forgotten.
     */
    public List<String> take() {
        List<String> taken = new ArrayList<>(calls);
        calls.clear();
        return taken;
    }
}
