/*
 * A method-less interface that SessionDataStore implements and DataSourceHolder returns.
 */
package com.kakao.sdk.friend.core.data;

public interface DataSource {
}
