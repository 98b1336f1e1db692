/*
 * Data class wrapping one mutable String, gen, that callers can reassign.
 */
package com.milenex.chatdetail.manager

 data class AppExecuteData( var gen : String
)
