/*
 * A generic interface for an object that produces a single value on demand through get().
 */
package com.tallania.app.view;

public interface ResultProvider<Tresult> {

    public abstract Tresult get();
}
