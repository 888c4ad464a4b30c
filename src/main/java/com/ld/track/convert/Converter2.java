package com.ld.track.convert;

public interface Converter2<T1> {
}
