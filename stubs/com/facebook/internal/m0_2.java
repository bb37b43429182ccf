// Stand-in for the Facebook SDK's deferred value task (obfuscated m0_2): computes the value and opens the holder's latch.
package com.facebook.internal;

import app.billing2.PayloadLogger;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public final class m0_2 implements Callable<Object> {
    private final PayloadLogger holder;
    private final Object source;

    public m0_2(PayloadLogger holder, Object source) {
        this.holder = holder;
        this.source = source;
    }

    @Override
    public Object call() throws Exception {
        try {
            holder.clientInfo = source instanceof Callable ? ((Callable<?>) source).call() : source;
        } finally {
            if (holder.logSink instanceof CountDownLatch) {
                ((CountDownLatch) holder.logSink).countDown();
            }
        }
        return null;
    }
}
