/*
 * A process-wide holder for one DataSource; getDataSource throws IllegalStateException until some
 * code stores a non-null value in the AtomicReference.
 */
package com.kakao.sdk.friend.core.provider;

import com.kakao.sdk.friend.core.data.DataSource;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DataSourceHolder {
    public static final AtomicReference dataSource = new AtomicReference(null);

    public static DataSource getDataSource() {
        // Whatever is stored must implement DataSource, or this cast throws.
        DataSource ds = (DataSource) dataSource.get();
        if (ds == null) {
            throw new IllegalStateException("DataSource is not initialized");
        }
        return ds;
    }
}
