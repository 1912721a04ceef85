package org.obleria.pkidb;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * One condition of a filtered query: key = value. The key goes into the SQL text, so it must pass
 * validateKey before the query is built; the value is bound to the expression's one placeholder.
 */
public class Filter {

    private String key;
    private Object value;

    public Filter(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * The SQL expression of this filter, holding exactly one placeholder.
     */
    public String getFilter() {
        return key + " = ?";
    }

    public Object getValue() {
        return value;
    }

    /**
     * True only when the key names a non-static field of dto.
     */
    public boolean validateKey(Class<?> dto) {
        return isField(dto, key);
    }

    static boolean isField(Class<?> dto, String key) {
        for (Field field : dto.getDeclaredFields()) {
            if (field.getName().equals(key) && !Modifier.isStatic(field.getModifiers())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "Filter [key=" + key + ", value=" + value + "]";
    }
}
