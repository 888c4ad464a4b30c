/*
 * Declares one generic operation that turns an HTTP request and a target reflective Type into an
 * Outcome of that type.
 */
package com.ld.track.convert.adapter;

import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;

import app.result.Outcome;
import http.headers.HttpRequest;

public interface Factory {
    @NotNull
    <T> Outcome<T> create(@NotNull HttpRequest request, @NotNull Type type);
}
