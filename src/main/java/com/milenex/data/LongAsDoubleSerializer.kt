/*
 * Reads a JSON number that may carry a decimal part into a Long, but writes it back as a plain
 * integer. Reading and writing are therefore not symmetric.
 */
package com.milenex.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LongAsDoubleSerializer : KSerializer<Long> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LongAsDouble", PrimitiveKind.LONG)

    override fun serialize(encoder: Encoder, value: Long) {
        encoder.encodeLong(value)
    }

    /**
     * The fraction is cut off toward zero, so 12.9 becomes 12 and -3.7 becomes -3.
     */
    override fun deserialize(decoder: Decoder): Long {
        // 원본이 Double("500.0")로 오면 500L로 변환
        return decoder.decodeDouble().toLong()
    }
}
