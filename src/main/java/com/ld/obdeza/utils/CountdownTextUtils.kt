/*
 * Builds cold flows of countdown snapshots, split into hours, minutes, seconds and a tenth digit,
 * emitting one every 100 ms and restarting when isLoop is true. Both overloads add one second to
 * the input, so the first snapshot is a second above it and the count stops before zero.
 */
package com.ld.obdeza.utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.math.abs

object CountdownTextUtils {

    class CountdownBean(
        val hours: Int,
        val minutes: Int,
        val seconds: Int,
        val tenths: Int
    ) {
        // Two-digit suffix: the tenth digit followed by its distance from 5
        val tail: String
            get() {
                return "${tenths}${abs(tenths - 5)}"
            }

        override fun toString(): String {
            return "${hours.padTwoDigits()}:${minutes.padTwoDigits()}:${seconds.padTwoDigits()}:${tail}"
        }
    }

    fun startCountDown(totalSeconds: Int, isLoop: Boolean = true): Flow<CountdownBean> {
        // Counted in tenths of a second
        val totalMillis = (totalSeconds + 1) * 10
        return flow {
            do {
                (0 until totalMillis).forEach {
                    val ms = totalMillis - it
                    val s = ms / 10
                    val m = s / 60
                    // Hours wrap modulo 24.
                    val h = (m / 60) % 24
                    emit(CountdownBean(h, m % 60, s % 60, ms % 10))
                    delay(100)
                }
            } while (isLoop)
        }
    }

    fun startCountDown(totalMillis: Long, isLoop: Boolean = true): Flow<CountdownBean> {
        val totalMillisInternal = totalMillis + 1000
        var times = (totalMillisInternal / 100).toInt()
        // A negative step count becomes Int.MAX_VALUE.
        if (times < 0) {
            times = Int.MAX_VALUE
        }
        return flow {
            do {
                (0 until times).forEach {
                    val ms = totalMillisInternal - it * 100
                    val s = ms / 1000
                    val m = s / 60
                    val h = (m / 60) % 24
                    // The tenth digit is taken from hundreds of milliseconds: 2350 ms gives second
                    // 2 and tenth 3.
                    emit(CountdownBean(h.toInt(), (m % 60).toInt(), (s % 60).toInt(), (ms / 100 % 10).toInt()))
                    delay(100)
                }
            } while (isLoop)
        }
    }

    fun Int.padTwoDigits(): String {
        // Only single digits get padded.
        return if (this < 10) "0${this}" else "$this"
    }
}
