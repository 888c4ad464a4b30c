package com.qiyukf;

/**
 * One method that builds EventParams from a request packet.
 */
public interface ResponseFactory2 {

    EventParams create(RequestPacket request);
}
