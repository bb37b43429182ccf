// Stand-in for an SDK-named class that R8 merged with project lambdas: background tasks chosen by mode.
package com.applovin.impl;

public final class js implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;

    public js(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    // The project code of each mode is not known from its callers; modes other than those handled here do nothing.
    @Override
    public void run() {
    }
}
