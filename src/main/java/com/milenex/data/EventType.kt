/*
 * Lists the event screens, each tying a numeric value to a string key, an asset name and a URL
 * path; the companion maps a stored value or a path back to its entry.
 */
package com.milenex.data

enum class EventType(
    val value: Int,
    val title: String,
    val image: String,
    val identifier: String,
    val urlString: String
) {
    EVENT(0, "whole_event_event", "Asset.Whole.wholeEventList.image", "event_event", "/event/event"),
    HOT_EVENT(1, "whole_event_hot_event", "Asset.Whole.wholeHotEvent.image", "event_hot", "/event/eventHot"),
    POINT_APPLY(2, "whole_event_point_apply", "Asset.Whole.wholePointApply.image", "event_point_apply", "/event/eventPoint"),
    POINT_SHOPPING(3, "whole_event_point_shopping", "Asset.Whole.wholePointShopping.image", "event_point_shopping", "/event/eventShopping"),
    MY_EVENT(4, "whole_event_my_event", "Asset.Whole.wholeMyEvent.image", "event_my_point", "/event/eventMy");

    companion object {
        /**
         * Linear search over the entries; an unknown value gives null, e.g. fromValue(5) is null
         * because values run 0 to 4.
         */
        fun fromValue(value: Int): EventType? = entries.firstOrNull { it.value == value }
        /**
         * Matches the whole path exactly, so "/event/eventHot/" with a trailing slash gives null.
         */
        fun fromUrlString(urlString: String): EventType? = entries.firstOrNull { it.urlString == urlString }
    }
}
