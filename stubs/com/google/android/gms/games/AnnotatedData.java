package com.google.android.gms.games;

/** STAND-IN for Play Games (see Games): a loaded value, null when there is none. */
public class AnnotatedData<T> {
    private final T data;

    AnnotatedData(T data) {
        this.data = data;
    }

    public T get() {
        return data;
    }
}
