/*
 * Keeps prices as whole numbers by dropping the fractional part both when writing and when
 * reading, while still using Double for the value.
 */
package com.milenex.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PriceSerializer: KSerializer<Double> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("price", PrimitiveKind.DOUBLE)

    override fun serialize(encoder: Encoder, value: Double) {
        // A price of 19.99 is written as 19.0. NaN becomes 0.0, and values beyond the Long range
        // clamp to its limits.
        encoder.encodeDouble(value.toLong().toDouble())
    }

    override fun deserialize(decoder: Decoder): Double {
        // Applies the same truncation on input, so a value that is written and then read back
        // stays whole.
        return decoder.decodeDouble().toLong().toDouble()
    }
}
