package com.android.internal.util;

/**
 * Shim for a hidden framework interface that Fresco 0.12.0 still loads and that the Android 15 platform no longer has.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
