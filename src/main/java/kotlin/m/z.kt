package kotlin.m

/**
 * Parses the string as a [Byte] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */
@SinceKotlin("1.1")
fun String.f(): Byte? = b(10)

/**
 * Parses the string as a [Byte] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */
@SinceKotlin("1.1")
fun String.b(radix: Int): Byte? {
    // Range-checked after parsing as Int, so "200" parses but gives null, and "-128" gives -128.
    val int = d(radix)
    if (int != null && int >= Byte.MIN_VALUE && int <= Byte.MAX_VALUE) {
        return int.toByte()
    }
    return null
}

/**
 * Parses the string as a [Short] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */
@SinceKotlin("1.1")
fun String.g(): Short? = c(10)

/**
 * Parses the string as a [Short] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */
@SinceKotlin("1.1")
fun String.c(radix: Int): Short? {
    // Range-checked after parsing as Int, so "40000" parses but gives null.
    val int = d(radix)
    if (int != null && int >= Short.MIN_VALUE && int <= Short.MAX_VALUE) {
        return int.toShort()
    }
    return null
}

/**
 * Parses the string as an [Int] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */
@SinceKotlin("1.1")
fun String.h(): Int? = d(10)

/**
 * Parses the string as an [Int] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */
@SinceKotlin("1.1")
fun String.d(radix: Int): Int? {
    c_2.a(radix)

    val length = this.length
    if (length == 0) return null

    var index: Int
    val start: Int
    val isNegative: Boolean
    val limit: Int

    val firstChar = this[0]
    // '+' and '-' both sort below '0'. Any other character below '0' is rejected below, and a
    // non-digit above '0' is rejected in the loop.
    if (firstChar < '0') { // Possible leading sign
        if (length == 1) return null // non-digit found

        start = 1
        if (firstChar == '-') {
            isNegative = true
            // Digits are accumulated as a negative number because Int.MIN_VALUE has no positive
            // counterpart. This lets "-2147483648" parse without overflow.
            limit = Integer.MIN_VALUE
        } else if (firstChar == '+') {
            isNegative = false
            limit = -Integer.MAX_VALUE
        } else {
            return null
        }
    } else {
        start = 0
        isNegative = false
        limit = -Integer.MAX_VALUE
    }

    // For radix 10 and limit -2147483647 this is -214748364. A result below it would overflow on
    // the next multiply.
    val limitBeforeMul = limit / radix
    var result = 0
    index = start

    while (index < length) {
        val next = c_2.a(this[index], radix)
        // A negative value from c_2.a means the character is not a digit in this radix.
        if (next < 0) return null
        if (result < limitBeforeMul) {
            return null
        }

        result *= radix

        // This checks result - next < limit without overflowing, since limit + next stays in
        // range.
        if (result < limit + next) {
            return null
        }

        result -= next

        index++
    }

    // With the '+' or no-sign limit, result is never below -Int.MAX_VALUE, so negating it cannot
    // overflow.
    return if (isNegative) result else -result
}

/**
 * Parses the string as a [Long] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */
@SinceKotlin("1.1")
public fun String.i()= e(10)

/**
 * Parses the string as a [Long] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */
@SinceKotlin("1.1")
public fun String.e(radix: Int): Long? {
    c_2.a(radix)

    val length = this.length
    if (length == 0) return null

    val start: Int
    val isNegative: Boolean
    val limit: Long

    val firstChar = this[0]
    if (firstChar < '0') { // Possible leading "+" or "-"
        if (length == 1) return null // non-digit found

        start = 1
        if (firstChar == '-') {
            isNegative = true
            limit = Long.MIN_VALUE
        } else if (firstChar == '+') {
            isNegative = false
            limit = -Long.MAX_VALUE
        } else return null // non-digit found
    } else { // digit found
        start = 0
        isNegative = false
        limit = -Long.MAX_VALUE
    }

    // The same negative-accumulation scheme as the Int parser, but over Long bounds.
    val limitBeforeMul = limit / radix
    var result = 0L
    var index = start

    while (index < length) {
        val next = c_2.a(this[index], radix)
        if (next < 0) {
            return null
        }
        if (result < limitBeforeMul) {
            return null
        }

        result *= radix

        if (result < limit + next) {
            return null
        }

        result -= next

        index++
    }

    return if (isNegative) result else -result
}
