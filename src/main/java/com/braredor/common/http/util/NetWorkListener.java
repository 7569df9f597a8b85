package com.braredor.common.http.util;

/** A backend call's outcome: success, an answer with another code, or no answer. */
public interface NetWorkListener<T> {
    void onSucc(T result);

    void onNetError(Throwable e);

    void onFail(T result);
}
