/*
 * Six private-menu entries, each carrying a fixed integer from 0 to 5.
 */
package com.milenex.whole.component

enum class PrivateMenuItem(val num: Int) {
    MY_PAGE(0),
    MY_LABEL(1),
    BADGE(2),
    REPORT_FAKE(3),
    CATEGORY(4),
    BOOK_MARK(5)
}
