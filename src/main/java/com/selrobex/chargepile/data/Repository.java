package com.selrobex.chargepile.data;

import java.util.Map;

import rx.Observable;

/**
 * A paged source of list items: getPageAt fetches a page with the parameters in param, and each
 * item of the page is held in a clone of the repository, in data.
 */
public abstract class Repository<T> implements Cloneable {
    public T data;
    public Map<String, String> param;

    /**
     * @param page 1-based
     */
    public abstract Observable<Data<T>> getPageAt(int page);

    /**
     * A shallow copy.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
