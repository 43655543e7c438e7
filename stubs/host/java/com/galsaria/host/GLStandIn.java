// Host stand-in, part of stubs/: a GL20 and a GL10 that draw nothing, in place of the device's renderer.
package com.galsaria.host;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.graphics.GL20;

/**
 * Shader compile and link status are 1, new names count up from 1 (ShaderProgram rejects -1),
 * glGetIntegerv answers 4096, strings are "", everything else is 0, false or null.
 */
public final class GLStandIn {
    private GLStandIn() {
    }

    public static GL20 newGL20() {
        AtomicInteger ids = new AtomicInteger();
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
                (proxy, method, args) -> {
                    String name = method.getName();
                    switch (name) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "toString":
                            return "GL20 stand-in";
                        case "glGetShaderiv":
                        case "glGetProgramiv":
                            // A real driver reports whether the given source actually compiled or
                            // linked. This stub reports success for either status whatever the
                            // shader, and 0 for every other query.
                            int pname = (Integer) args[1];
                            boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
                            ((IntBuffer) args[2]).put(0, ok ? 1 : 0);
                            return null;
                        case "glGetIntegerv":
                            ((IntBuffer) args[1]).put(0, 4096);
                            return null;
                        case "glGenTextures":
                        case "glGenBuffers":
                        case "glGenFramebuffers":
                        case "glGenRenderbuffers":
                            IntBuffer names = (IntBuffer) args[1];
                            for (int i = 0; i < (Integer) args[0]; i++) {
                                names.put(names.position() + i, ids.incrementAndGet());
                            }
                            return null;
                        default:
                            break;
                    }
                    if (method.getReturnType() == int.class && (name.startsWith("glCreate") || name.startsWith("glGen")
                            || name.equals("glGetUniformLocation") || name.equals("glGetAttribLocation"))) {
                        return ids.incrementAndGet();
                    }
                    return blank(method.getReturnType());
                });
    }

    public static GL10 newGL10() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "toString":
                            return "GL10 stand-in";
                        default:
                            return blank(method.getReturnType());
                    }
                });
    }

    private static Object blank(Class<?> type) {
        if (type == String.class) {
            return "";
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == long.class) {
            return 0L;
        }
        return null;
    }
}
