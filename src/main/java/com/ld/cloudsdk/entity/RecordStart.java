package com.ld.cloudsdk.entity;

/**
 * The device asks for this phone's microphone, reported by the native streaming library (not part
 * of this build); info describes the audio it wants.
 */
public class RecordStart {
    public StreamAudioInfo info;

    @Override
    public String toString() {
        return "RecordStart{info=" + info + "}";
    }
}
