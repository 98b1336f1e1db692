/*
 * Holds one event scan result as a kotlinx-serializable model; every property defaults, so
 * decoding tolerates missing keys, and equals, hashCode and toString all cover the same five
 * properties.
 */
package com.milenex.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The saveCnt property is read from and written to the JSON key rank, not saveCnt.
 */
@Serializable
class EventScanResModel(
    var type: Int = 0,
    var path: String = "",
    @SerialName(value = "rank")
    var saveCnt : Int = 0,
    var no : Int = 0,
    var isAlreadyPart : Boolean = false,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventScanResModel) return false

        if (type != other.type) return false
        if (path != other.path) return false
        if (saveCnt != other.saveCnt) return false
        if (no != other.no) return false
        if (isAlreadyPart != other.isAlreadyPart) return false

        return true
    }

    /**
     * Mixes the fields equals compares, so equal objects hash alike; because they are var,
     * changing one after use as a set element or map key leaves it in the wrong bucket.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + path.hashCode()
        result = 31 * result + saveCnt
        result = 31 * result + no
        result = 31 * result + isAlreadyPart.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventScanResModel(type=$type, path=$path, saveCnt=$saveCnt, no=$no, isAlreadyPart=$isAlreadyPart)"
    }
}
