/*
 * Exposes a fixed list of parameter keys and a parallel array of argument values as a Map. Each
 * key's slot is found through its ParameterIndex index. A slot holding ArgumentMarkers.ABSENT
 * counts as not present, so containsKey reports false and get returns null for it. Keys that are
 * not ParameterKey instances never match: lookups return false, null or the supplied default
 * instead of throwing.
 */
package app.collections;

import maps.AbstractParameterMap;

import app.util.Checks;

import params.ParameterKey;

import reflect.ParameterIndex;

import java.util.List;

public final class ParameterMap extends AbstractParameterMap {

    public final List parameterKeys;
    /**
     * Indexed by each key's index, so it must have a slot for every key that is looked up, or the
     * access throws ArrayIndexOutOfBoundsException.
     */
    public final Object[] values;

    public ParameterMap(List parameterKeys, Object[] values) {
        Checks.requireParameter(parameterKeys, "parameterKeys");
        this.parameterKeys = parameterKeys;
        this.values = values;
    }

    @Override
    public final boolean containsKey(Object key) {
        if (!(key instanceof ParameterKey)) {
            return false;
        }
        Checks.requireParameter((ParameterKey) key, "key");
        return this.values[((ParameterIndex) key).index] != ArgumentMarkers.ABSENT;

    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof ParameterKey)) {
            return null;
        }
        Checks.requireParameter((ParameterKey) key, "key");
        Object value = this.values[((ParameterIndex) key).index];
        if (value == ArgumentMarkers.ABSENT) {
            return null;
        }
        return value;
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        if (!(key instanceof ParameterKey)) {
            return defaultValue;
        }
        return super.getOrDefault((ParameterKey) key, defaultValue);
    }

    @Override
    public final Object put(Object key, Object value) {
        // Validates the key, and the cast throws ClassCastException for a non-ParameterKey. It
        // then stores nothing and returns null, so values only enter through the constructor's
        // array.
        Checks.requireParameter((ParameterKey) key, "key");
        return null;
    }

    @Override
    public final Object remove(Object key) {
        if (!(key instanceof ParameterKey)) {
            return null;
        }
        return super.remove((ParameterKey) key);
    }

    @Override
    public final boolean remove(Object key, Object value) {
        if (!(key instanceof ParameterKey)) {
            return false;
        }
        return super.remove((ParameterKey) key, value);
    }
}
