package com.qiyukf;

import java.nio.ByteBuffer;

/**
 * An encoder base that only encodes instances of the given type.
 * <p>
 * <p> Inputs that do not match the type are passed through without invoking encode().
 * Failures are wrapped into EncodingException.</p>
 */
public abstract class TypedBufferEncoder<I> extends DelegatingHandler {
    /**
     * A null type makes every input pass through without encoding.
     */
    private final Class<? extends I> type;

    /**
     * Create a new encoder
     *
     * @param type the type of objects to encode
     */
    public TypedBufferEncoder(Class<? extends I> type) {
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bind(Object destination, final ChannelHandlerContext ctx) {
        try {
            // Only matching inputs are encoded; the resulting buffer, not the original object,
            // goes on to the next handler.
            if (null != type && type.isInstance(destination)) {
                final ByteBuffer bb = encode((I) destination);
                super.bind(bb, ctx);
            } else {
                super.bind(destination, ctx);
            }
        } catch (EncodingException e) {
            throw e;
        } catch (Throwable e) {
            // Any other failure, including ones raised further down the chain by super.bind,
            // surfaces as an EncodingException.
            throw new EncodingException(e);
        }
    }

    /**
     * @param input the object to encode
     * @return the byte buffer holding encoded data
     * @throws Exception any encoding exception
     */
    public abstract ByteBuffer encode(I input) throws Exception;
}
