/*
 * Fills objects from JSON by reflection. Every declared field carrying FieldAlias is set from the
 * JSON value under the alias key, with the conversion chosen by the field's type. Fields of
 * Identifiable types are built with a no-argument constructor and filled recursively. List fields
 * are built element by element from their generic type argument through parseList and readElement.
 * A failure on one field is logged and the remaining fields are still processed.
 */
package com.qiyukf;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ModelViewModel {
    /**
     * Does nothing for null json. A null instance throws, because its class is read before any try
     * block.
     */
    public static void fillAnnotatedFields(Object instance, JSONObject json) {
        if (json == null) {
            return;
        }

        // getDeclaredFields covers only the instance's own class, so annotated fields inherited
        // from a superclass are not filled.
        for (final Field f : instance.getClass().getDeclaredFields()) {
            final FieldAlias fieldAlias = f.getAnnotation(FieldAlias.class);
            if (fieldAlias == null) {
                continue;
            }

            try {
                final Class<?> fieldType = f.getType();
                final String jsonKey = fieldAlias.value();
                f.setAccessible(true);

                // Exact type matches are tried first; a field whose type fits no branch is skipped
                // without error.
                if (fieldType == String.class) {
                    f.set(instance, JsonUtil.getString(json, jsonKey));
                } else if (fieldType == int.class) {
                    f.setInt(instance, JsonUtil.getInt(json, jsonKey));
                } else if (fieldType == Integer.class) {
                    f.set(instance, JsonUtil.getInt(json, jsonKey));
                } else if (fieldType == long.class) {
                    f.setLong(instance, JsonUtil.getLong(json, jsonKey));
                } else if (fieldType == Long.class) {
                    f.set(instance, JsonUtil.getLong(json, jsonKey));
                } else if (fieldType == float.class) {
                    f.setFloat(instance, (float) JsonUtil.getDouble(json, jsonKey));
                } else if (fieldType == Float.class) {
                    f.set(instance, (float) JsonUtil.getDouble(json, jsonKey));
                } else if (fieldType == double.class) {
                    f.setDouble(instance, JsonUtil.getDouble(json, jsonKey));
                } else if (fieldType == Double.class) {
                    f.set(instance, JsonUtil.getDouble(json, jsonKey));
                } else if (fieldType == boolean.class) {
                    // Booleans are read as strings and parsed with Boolean.valueOf, which gives
                    // true only for "true" in any letter case. Any other text, or null, gives
                    // false.
                    f.setBoolean(instance, Boolean.valueOf(JsonUtil.getString(json, jsonKey)));
                } else if (fieldType == Boolean.class) {
                    f.set(instance, Boolean.valueOf(JsonUtil.getString(json, jsonKey)));
                } else if (fieldType == JSONObject.class) {
                    f.set(instance, JsonUtil.getJSONObject(json, jsonKey));
                } else if (fieldType == JSONArray.class) {
                    f.set(instance, JsonUtil.getJSONArray(json, jsonKey));
                } else if (fieldType == Object.class) {
                    f.set(instance, json.opt(jsonKey));
                } else if (Identifiable.class.isAssignableFrom(fieldType)) {
                    JSONObject childJson = JsonUtil.getJSONObject(json, jsonKey);
                    if (childJson != null) {
                        final Identifiable childInstance = (Identifiable) fieldType.newInstance();
                        fillAnnotatedFields(childInstance, childJson);
                        f.set(instance, childInstance);
                    }
                } else if (List.class.isAssignableFrom(fieldType)) {
                    JSONArray jArray = JsonUtil.getJSONArray(json, jsonKey);
                    if (jArray == null) {
                        // the list may also be stored as a JSON string
                        String jString = JsonUtil.getString(json, jsonKey);
                        if (!TextUtils.isEmpty(jString)) {
                            jArray = JsonUtil.parseArray(jString);
                        }
                    }
                    // A raw List has no type argument, and parseList turns both a null type and a
                    // null array into an empty list, so the field becomes empty rather than null.
                    f.set(instance, parseList(jArray, getFirstTypeArgument(f.getGenericType())));
                }
            } catch (Exception e) {
                Logger2.error("attachparser", "is exception" + e);
            }
        }
    }

    /**
     * Always returns a new list, never null. A class type converts each element through
     * readElement. A parameterized List type such as List<List<Integer>> recurses on each
     * element's optJSONArray, where a non-array element yields an empty inner list. Any other type
     * gives an empty list.
     */
    private static List<Object> parseList(JSONArray array, Type type) {
        List<Object> list = new ArrayList<>();
        if (array == null || array.length() == 0) {
            return list;
        }

        if (type instanceof Class<?>) {
            Class<?> clazz = (Class<?>) type;
            for (int j = 0; j < array.length(); j++) {
                Object element = readElement(array, j, clazz);
                list.add(element);
            }
            return list;
        }
        if (type instanceof ParameterizedType) {
            final ParameterizedType parameterizedType = (ParameterizedType) type;
            if (parameterizedType.getRawType() instanceof Class<?> && List.class.isAssignableFrom((Class<?>) parameterizedType.getRawType())) {
                for (int i = 0; i < array.length(); i++) {
                    JSONArray innerArray = array.optJSONArray(i);
                    List<Object> internalList = parseList(innerArray, getFirstTypeArgument(parameterizedType));
                    list.add(internalList);
                }
                return list;
            }
        }
        return list;
    }

    /**
     * Returns the first actual type argument, or null for a non-parameterized type; for
     * List<String> this is String.class.
     */
    private static Type getFirstTypeArgument(Type type) {
        if (type instanceof ParameterizedType) {
            Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
            if (actualTypeArguments != null && actualTypeArguments.length > 0) {
                return actualTypeArguments[0];
            }
        }
        return null;
    }

    /**
     * Maps one array element to the requested class. Unsupported classes, and Identifiable entries
     * that are not objects or fail to construct, come back as null elements in the list.
     */
    private static Object readElement(JSONArray jArray, int i, Class<?> clazz) {
        if (Identifiable.class.isAssignableFrom(clazz)) {
            JSONObject innerObj = jArray.optJSONObject(i);
            if (innerObj == null) {
                return null;
            }
            try {
                Identifiable object = (Identifiable) clazz.newInstance();
                fillAnnotatedFields(object, innerObj);
                return object;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        if (clazz == String.class) {
            return jArray.optString(i);
        }
        // Primitive and boxed classes are treated alike here. The opt calls return library
        // defaults for missing or mismatched values, such as 0 for ints and NaN for doubles, so a
        // missing float becomes NaN after the cast.
        if (clazz == Integer.class || clazz == int.class) {
            return jArray.optInt(i);
        }
        if (clazz == Long.class || clazz == long.class) {
            return jArray.optLong(i);
        }
        if (clazz == Float.class || clazz == float.class) {
            return (float) jArray.optDouble(i);
        }
        if (clazz == Double.class || clazz == double.class) {
            return jArray.optDouble(i);
        }
        if (clazz == Boolean.class || clazz == boolean.class) {
            return jArray.optBoolean(i);
        }
        if (clazz == JSONObject.class) {
            return jArray.optJSONObject(i);
        }
        if (clazz == JSONArray.class) {
            return jArray.optJSONArray(i);
        }
        if (clazz == Object.class) {
            return jArray.opt(i);
        }
        return null;
    }
}
