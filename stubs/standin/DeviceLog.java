package standin;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Not a stand-in itself: the record that the board stand-ins in stubs/ share, since what they
 * stand in for (a board maker's system service or library) only exists on that board.
 * Every request that reaches a stand-in is added to calls as "Type.method(arg, arg)", in call
 * order; so a power timer, reboot, shutdown, install or screenshot request can be read back by a
 * test. A setter keeps its value in values, and the matching getter returns it (or the plain
 * default: false, 0, null, when nothing was set). Nothing else is answered: what the board would
 * work out (a screenshot, a status, a result code) gets the plain default.
 */
public final class DeviceLog {
    public static final List<String> calls = new CopyOnWriteArrayList<>();
    public static final Map<String, Object> values = new ConcurrentHashMap<>();

    private DeviceLog() {
    }

    public static void clear() {
        calls.clear();
        values.clear();
    }

    /** Records a request of a hand-written stand-in. */
    public static void call(String type, String method, Object... args) {
        StringBuilder sb = new StringBuilder(type).append('.').append(method).append('(');
        for (int i = 0; args != null && i < args.length; i++) {
            sb.append(i > 0 ? ", " : "").append(text(args[i]));
        }
        calls.add(sb.append(')').toString());
    }

    private static void set(String key, Object value) {
        if (value == null) values.remove(key);
        else values.put(key, value);
    }

    /**
     * A stand-in for an interface with many members: each call is recorded; setXxx(a, v) keeps v
     * under "Xxx(a)" (and returns true where it answers a boolean), getXxx(a)/isXxx(a) returns it
     * (or, after a key, its own last argument where that is the caller's default). "UNF" before
     * the name is left out of the key.
     */
    public static <T> T proxy(final Class<T> type, final Object binder) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            String name = m.getName();
            Class<?> ret = m.getReturnType();
            if (m.getDeclaringClass() == Object.class) {
                return name.equals("equals") ? proxy == args[0] : name.equals("hashCode")
                        ? System.identityHashCode(proxy) : type.getSimpleName() + "@stand-in";
            }
            if (name.equals("asBinder")) return binder;
            call(type.getSimpleName(), name, args);
            int n = args == null ? 0 : args.length;
            String bare = name.startsWith("UNF") ? name.substring(3) : name;
            String lower = bare.toLowerCase();
            if (lower.startsWith("set") && n > 0) {
                set(bare.substring(3) + key(args, n - 1), args[n - 1]);
                return ret == boolean.class || ret == Boolean.class ? Boolean.TRUE : plain(ret);
            }
            if (lower.startsWith("get") || lower.startsWith("is")) {
                String base = bare.substring(lower.startsWith("get") ? 3 : 2);
                Object value = values.get(base + key(args, n));
                if (value == null && n > 1 && wrap(m.getParameterTypes()[n - 1]) == wrap(ret)) {
                    value = values.get(base + key(args, n - 1));
                    if (value == null) value = args[n - 1];
                }
                if (value != null && wrap(ret).isInstance(value)) return value;
            }
            return plain(ret);
        }));
    }

    private static String key(Object[] args, int count) {
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < count; i++) sb.append(i > 0 ? ", " : "").append(text(args[i]));
        return sb.append(')').toString();
    }

    private static String text(Object o) {
        if (o == null || !o.getClass().isArray()) return String.valueOf(o);
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < Array.getLength(o); i++) sb.append(i > 0 ? ", " : "").append(Array.get(o, i));
        return sb.append(']').toString();
    }

    /** The plain default of a return type: false, 0 or null. */
    private static Object plain(Class<?> ret) {
        if (ret == boolean.class) return Boolean.FALSE;
        if (ret == char.class) return (char) 0;
        if (ret == byte.class) return (byte) 0;
        if (ret == short.class) return (short) 0;
        if (ret == int.class) return 0;
        if (ret == long.class) return 0L;
        if (ret == float.class) return 0f;
        if (ret == double.class) return 0d;
        return null;
    }

    private static Class<?> wrap(Class<?> c) {
        if (!c.isPrimitive()) return c;
        return Arrays.asList(Boolean.class, Character.class, Byte.class, Short.class, Integer.class, Long.class,
                Float.class, Double.class, Void.class).get(Arrays.asList(boolean.class, char.class, byte.class,
                short.class, int.class, long.class, float.class, double.class, void.class).indexOf(c));
    }
}
