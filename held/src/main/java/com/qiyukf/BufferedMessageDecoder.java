/*
 * Collects incoming ByteBuffer chunks into one pending buffer and decodes as many whole messages
 * as the subclass's decode2 can read from it. Bytes that do not yet form a message are carried
 * over to the next chunk. Decoded messages go to the parent's onMessage in order. When they are
 * Response2.ResponseBuilder objects with a trace, they are first stamped with receive and decode
 * times. Objects that are not ByteBuffers pass straight through. onComplete flushes what is left
 * with a final decode2 call before the parent is told of completion.
 */
package com.qiyukf;

import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public abstract class BufferedMessageDecoder extends DelegatingTaskCallback {
    /**
     * Unread bytes from earlier chunks; position marks the next byte to decode and limit the end
     * of valid data, or null when nothing is left over.
     */
    private ByteBuffer pending;
    /**
     * Receive time given to the first message decoded from the pending bytes; 0 when nothing is
     * pending.
     */
    private long pendingTimestamp;

    @Override
    public void onMessage(Object o) {
        if (o instanceof ByteBuffer) {
            long now = SystemClock.elapsedRealtime();
            ArrayList<Object> decoded = new ArrayList<>();

            try {
                ByteBuffer incoming = (ByteBuffer)o;
                // The chunk arrives in write mode, so flipping makes its written bytes readable
                // from position 0.
                incoming.flip();
                if (this.pending == null) {
                    this.pendingTimestamp = now;
                    // The incoming buffer itself becomes the pending buffer, so the caller's
                    // buffer is kept and read from after this call.
                    this.pending = incoming;
                } else {
                    ByteBuffer previous;
                    if (this.pending.capacity() - this.pending.limit() < incoming.remaining()) {
                        // Both branches copy the unread pending bytes into a new buffer sized for
                        // old plus new data, dropping bytes already consumed. Example: 3 unread
                        // plus 5 incoming gives capacity 8, and after the flip position is 0 and
                        // limit is 3.
                        ByteBuffer grown = ByteBuffer.allocate(incoming.remaining() + this.pending.remaining());
                        grown.put(this.pending);
                        grown.flip();
                        this.pending = grown;
                    } else {
                        previous = this.pending;
                        this.pending = ByteBuffer.allocate(this.pending.remaining() + incoming.remaining());
                        this.pending.put(previous);
                        this.pending.flip();
                    }

                    previous = this.pending;
                    // Reopens the buffer for writing after the carried bytes; in the example above
                    // position becomes 3 and limit 8, and the put and flip leave bytes 0 to 8
                    // readable.
                    previous.position(this.pending.limit()).limit(this.pending.capacity());
                    this.pending.put(incoming);
                    this.pending.flip();
                }

                this.decodeAll(this.pending, decoded);
            } catch (SdkRuntimeException e) {
                throw e;
            } catch (Throwable e) {
                throw new SdkRuntimeException(e);
            } finally {
                // Read before the pending state may be cleared below, so the first message keeps
                // the time its first bytes arrived.
                long timestamp = this.pendingTimestamp;
                // Once every pending byte is consumed, the state is dropped so the next chunk
                // starts a fresh buffer and timestamp.
                if (this.pending != null && this.pending.remaining() <= 0) {
                    this.pending = null;
                    this.pendingTimestamp = 0L;
                }

                // Runs in finally, so messages decoded before a failure are still delivered before
                // the exception propagates.
                int count = decoded.size();
                for (int i = 0; i < count; ++i) {
                    Object message = decoded.get(i);
                    if (message instanceof Response2.ResponseBuilder) {
                        Response2.ResponseBuilder builder = (Response2.ResponseBuilder)message;
                        if (builder.trace != null) {
                            builder.trace.setReceiveTime(timestamp);
                            builder.trace.setDecodeTime(now);
                        }
                    }

                    // messages after the first one are stamped with the current time
                    if (i == 0) {
                        timestamp = now;
                    }

                    super.onMessage(message);
                }

                // If bytes remain pending, their receive time moves to now; otherwise it stays 0.
                this.pendingTimestamp = this.pendingTimestamp <= 0L ? 0L : now;
            }
        } else {
            super.onMessage(o);
        }
    }

    @Override
    public void onReset() {
        super.onReset();
    }

    @Override
    public void onComplete() {
        ArrayList<Object> decoded = new ArrayList<>();

        try {
            if (this.pending != null) {
                // Decodes every full message left, then gives decode2 one more call on the
                // remainder so the subclass can emit a final partial message.
                this.decodeAll(this.pending, decoded);
                this.decode2(this.pending, decoded);
            } else {
                // With nothing pending, decode2 still gets one call on an empty buffer.
                this.decode2(ByteBuffer.allocate(0), decoded);
            }
        } catch (SdkRuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new SdkRuntimeException(e);
        } finally {
            // Pending bytes are dropped even when decoding throws; the decoded messages and the
            // parent's onComplete still follow in this finally block.
            if (this.pending != null) {
                this.pending = null;
            }

            int count = decoded.size();

            for(int i = 0; i < count; ++i) {
                super.onMessage(decoded.get(i));
            }

            super.onComplete();
        }
    }

    /**
     * Calls decode2 until the buffer is empty or a call neither reads bytes nor adds a message,
     * which means more data is needed. A call that adds a message without reading any bytes would
     * repeat forever, so it is reported as an SdkRuntimeException. Other throwables are wrapped in
     * one.
     */
    public void decodeAll(ByteBuffer buffer, List<Object> out) {
        while(true) {
            try {
                if (buffer.remaining() <= 0) {
                    return;
                }

                int sizeBefore = out.size();
                int remainingBefore = buffer.remaining();
                this.decode2(buffer, out);
                if (sizeBefore != out.size()) {
                    if (remainingBefore == buffer.remaining()) {
                        throw new SdkRuntimeException(this.getClass().getSimpleName() + ".decode() did not read anything but decoded a message.");
                    }
                } else if (remainingBefore == buffer.remaining()) {
                    break;
                }
            } catch (SdkRuntimeException e) {
                throw e;
            } catch (Throwable e) {
                throw new SdkRuntimeException(e);
            }
        }

    }

    /**
     * Must read bytes from buffer for every message it adds to out. When the data is incomplete it
     * should read nothing and add nothing.
     */
    public abstract void decode2(ByteBuffer buffer, List<Object> out) throws Exception;
}
