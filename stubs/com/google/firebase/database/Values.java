// Stand-in for Firebase Realtime Database (not served): one in-memory tree for the whole process plays the
// server; listeners are called on the main looper after each change.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/** Conversion between the app's values and beans and the tree's stored form, and the tree's order. */
final class Values {
    private Values() {
    }

    /** Stored form: String, Boolean, Long, Double, or a TreeMap of children; null for nothing. */
    static Object toStored(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        Map<String, Object> children = new TreeMap<>(Values::compareKeys);
        if (value instanceof Map && "timestamp".equals(((Map<?, ?>) value).get(".sv"))) {
            return System.currentTimeMillis();
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys of any type become text here through String.valueOf, where Firebase throws
                // on a map whose keys are not strings.
                put(children, String.valueOf(entry.getKey()), toStored(entry.getValue()));
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object item : (Collection<?>) value) {
                put(children, String.valueOf(i++), toStored(item));
            }
        } else {
            // @PropertyName is ignored here, and a bean with no properties gives null instead of
            // the exception Firebase throws.
            for (Map.Entry<String, Object> property : properties(value).entrySet()) {
                put(children, property.getKey(), toStored(property.getValue()));
            }
        }
        return children.isEmpty() ? null : children;
    }

    private static void put(Map<String, Object> children, String key, Object value) {
        if (value != null) {
            children.put(key, value);
        }
    }

    /** A bean's properties: public getters and public fields, less those marked @Exclude. */
    private static Map<String, Object> properties(Object bean) {
        Map<String, Object> properties = new HashMap<>();
        try {
            for (Method method : bean.getClass().getMethods()) {
                String name = method.getName();
                if (method.getParameterCount() != 0 || Modifier.isStatic(method.getModifiers())
                        || method.getDeclaringClass() == Object.class || method.isAnnotationPresent(Exclude.class)) {
                    continue;
                }
                String property = null;
                if (name.startsWith("get") && name.length() > 3) {
                    property = name.substring(3);
                } else if (name.startsWith("is") && name.length() > 2
                        && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
                    property = name.substring(2);
                }
                if (property != null) {
                    properties.put(decapitalize(property), method.invoke(bean));
                }
            }
            for (Field field : bean.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isAnnotationPresent(Exclude.class)) {
                    properties.put(field.getName(), field.get(bean));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Can't serialize " + bean.getClass().getName() + ": " + e);
        }
        return properties;
    }

    private static String decapitalize(String name) {
        return name.substring(0, 1).toLowerCase(Locale.ROOT) + name.substring(1);
    }

    /** The value as the app reads it: maps whose keys are 0..n-1 come back as lists. */
    static Object toPlain(Object stored) {
        if (!(stored instanceof Map)) {
            return stored;
        }
        Map<?, ?> map = (Map<?, ?>) stored;
        // Firebase reads a map as a list when all keys are integers and more than half the slots
        // up to the largest key are filled, putting null in the gaps; here only keys exactly 0 to
        // n-1 in order qualify.
        boolean list = true;
        int i = 0;
        for (Object key : map.keySet()) {
            if (!String.valueOf(i++).equals(key)) {
                list = false;
                break;
            }
        }
        if (list) {
            List<Object> items = new ArrayList<>();
            for (Object item : map.values()) {
                items.add(toPlain(item));
            }
            return items;
        }
        Map<String, Object> plain = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            plain.put((String) entry.getKey(), toPlain(entry.getValue()));
        }
        return plain;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Object stored, Type type) {
        Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType()
                : type instanceof Class ? (Class<?>) type : Object.class;
        if (stored == null) {
            return raw.isPrimitive() ? convert(raw == boolean.class ? (Object) false : (Object) 0L, raw) : null;
        }
        if (raw == Object.class) {
            return toPlain(stored);
        }
        if (raw == String.class) {
            if (!(stored instanceof String)) {
                throw new DatabaseException("Failed to convert value of type " + stored.getClass().getName() + " to String");
            }
            return stored;
        }
        // Returned unchecked here, where Firebase throws when the stored value is not a Boolean.
        if (raw == boolean.class || raw == Boolean.class) {
            return stored;
        }
        if (stored instanceof Number) {
            Number n = (Number) stored;
            // Firebase throws when the number falls outside int range; intValue here wraps it
            // instead.
            if (raw == int.class || raw == Integer.class) {
                return n.intValue();
            } else if (raw == long.class || raw == Long.class) {
                return n.longValue();
            } else if (raw == double.class || raw == Double.class) {
                return n.doubleValue();
            } else if (raw == float.class || raw == Float.class) {
                return n.floatValue();
            } else if (raw == short.class || raw == Short.class) {
                return n.shortValue();
            }
        }
        if (raw.isEnum()) {
            return Enum.valueOf((Class) raw, (String) stored);
        }
        if (!(stored instanceof Map)) {
            throw new DatabaseException("Failed to convert value of type " + stored.getClass().getName() + " to " + raw.getName());
        }
        Map<String, Object> map = (Map<String, Object>) stored;
        Type item = type instanceof ParameterizedType
                ? ((ParameterizedType) type).getActualTypeArguments()[Map.class.isAssignableFrom(raw) ? 1 : 0] : Object.class;
        try {
            if (Map.class.isAssignableFrom(raw)) {
                Map<String, Object> out = raw.isInterface() ? new HashMap<>() : (Map<String, Object>) raw.newInstance();
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    out.put(entry.getKey(), convert(entry.getValue(), item));
                }
                return out;
            }
            if (Collection.class.isAssignableFrom(raw)) {
                Collection<Object> out = raw.isInterface() ? new ArrayList<>() : (Collection<Object>) raw.newInstance();
                for (Object value : map.values()) {
                    out.add(convert(value, item));
                }
                return out;
            }
            return toBean(map, raw);
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Can't convert to " + raw.getName() + ": " + e);
        }
    }

    private static Object toBean(Map<String, Object> map, Class<?> clazz) throws ReflectiveOperationException {
        Constructor<?> constructor = clazz.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object bean = constructor.newInstance();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String name = entry.getKey();
            String setter = "set" + name.substring(0, 1).toUpperCase(Locale.ROOT) + name.substring(1);
            boolean done = false;
            for (Method method : clazz.getMethods()) {
                if (method.getName().equals(setter) && method.getParameterCount() == 1
                        && !method.isAnnotationPresent(Exclude.class)) {
                    method.invoke(bean, convert(entry.getValue(), method.getGenericParameterTypes()[0]));
                    done = true;
                    break;
                }
            }
            if (!done) {
                try {
                    Field field = clazz.getField(name);
                    if (!field.isAnnotationPresent(Exclude.class)) {
                        field.set(bean, convert(entry.getValue(), field.getGenericType()));
                    }
                } catch (NoSuchFieldException ignored) {
                    // properties the class doesn't have are left out, as the real mapper does
                }
            }
        }
        return bean;
    }

    /** Keys in order: those that are whole numbers first, by number, then the rest as text. */
    static int compareKeys(String a, String b) {
        Long x = number(a);
        Long y = number(b);
        if (x != null && y != null) {
            return Long.compare(x, y);
        } else if (x != null) {
            return -1;
        } else if (y != null) {
            return 1;
        }
        return a.compareTo(b);
    }

    private static Long number(String key) {
        try {
            // Firebase sorts first only keys that parse as 32-bit integers; here any key under 19
            // characters that parses as a long counts, so a key like 5000000000 sorts as a number.
            return key.length() < 19 ? Long.parseLong(key) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Firebase's order of values: null, false, true, numbers, strings, then objects. */
    static int compareValues(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) {
            return rank;
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        } else if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        } else if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        } else if (Boolean.FALSE.equals(value)) {
            return 1;
        } else if (Boolean.TRUE.equals(value)) {
            return 2;
        } else if (value instanceof Number) {
            return 3;
        } else if (value instanceof String) {
            return 4;
        }
        return 5;
    }
}
