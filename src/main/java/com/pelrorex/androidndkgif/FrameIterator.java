/*
 * Abstract raw iterator over frames: next() hands back whatever nextFrame() returns, subclasses
 * supply reset, hasNext and nextFrame, and remove() always throws UnsupportedOperationException.
 */
package com.pelrorex.androidndkgif;

import java.util.Iterator;

public abstract class FrameIterator implements Iterator {
    public abstract void reset();

    @Override
    public abstract boolean hasNext();

    @Override
    public Object next() {
        return nextFrame();
    }

    public abstract ResultCallback nextFrame();

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
