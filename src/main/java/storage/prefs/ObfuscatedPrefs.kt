package storage.prefs

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import checksum.Checksum
import codec.ByteCodec
import com.google.android.gms.internal.ads.MK
import com.google.android.gms.internal.ads.nn
import com.google.android.gms.internal.firebase_auth_api.w_2
import enums.ConsentTypes
import java.io.UnsupportedEncodingException

/**
 * Preference storage that XOR-scrambles keys and values before encoding them with [ByteCodec].
 *
 * Value format: [scrambled_data | type(1) | version(1) | layout(1) | checksum(4)]
 */
abstract class ObfuscatedPrefs {

    companion object {
        /**
         * Written as the version byte of each blob; the reader accepts 1 or 2 in that position.
         */
        private const val FORMAT_VERSION: Byte = 1

        /**
         * Null until deriveKeyChars fills it; every stored name and value depends on its content,
         * so a different key makes existing entries unreadable.
         */
        @JvmField
        var cachedKey: CharArray? = null

        // === LOGGING (no-op) ===

        @JvmStatic
        fun logDebug(tag: String?, message: String?) {}

        /**
         * All four log functions have empty bodies, so calls to them produce no output.
         */
        @JvmStatic
        fun logInfo(tag: String?, message: String?) {}

        @JvmStatic
        fun logWarning(tag: String?, message: String?) {}

        @JvmStatic
        fun logError(tag: String?, message: String?) {}

        // === SCRAMBLE KEY MANAGEMENT ===

        /**
         * Lazily loads or creates the scramble key and caches it.
         * A non-empty [extraSalt] is appended to the cached key.
         */
        @JvmStatic
        fun deriveKeyChars(extraSalt: String?): CharArray {
            // Once cachedKey is set, later calls skip the preferences store entirely.
            if (cachedKey == null) {
                val prefs: SharedPreferences = nn.A()
                // Fixed preference name under which the encoded base key is kept.
                val KEY_プレファレンス_キー = "9978e9f39c218d674463dab9dc728bd6"
                val existing = prefs.getString(KEY_プレファレンス_キー, null)
                if (existing != null && !TextUtils.isEmpty(existing)) {
                    // A stored key takes priority over the built-in one, so a key saved by an
                    // earlier run stays in use.
                    val bytes = ByteCodec.decode(existing)
                    val charsStr = try {
                        String(bytes, Charsets.UTF_8)
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                        null
                    }
                    cachedKey = if (charsStr != null) {
                        CharArray(charsStr.length) { charsStr[it] }
                    } else null
                } else {
                    // With no stored key, the built-in chars become the key and are saved encoded,
                    // so the next run reads the same key back.
                    val hexKey = "XOR_KEY_PLACEHOLDER".toCharArray()
                    cachedKey = hexKey
                    val charsString = String(hexKey)
                    val forEncode = try {
                        charsString.toByteArray(Charsets.UTF_8)
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                        null
                    }
                    val encoded = ByteCodec.encode(forEncode)
                    // commit() writes synchronously, so the key is persisted before any value
                    // scrambled with it is written.
                    nn.A().edit().putString(KEY_プレファレンス_キー, String(encoded)).commit()
                }
            }
            // Combine base key with optional extra salt
            return if (!extraSalt.isNullOrEmpty()) {
                val saltChars = extraSalt.toCharArray()
                val baseKey = cachedKey!!
                // Sized for both arrays; the second MK.a call starts at offset baseKey.size, e.g.
                // offset 4 for a 4-char base key and salt "ab" in a 6-char array.
                val combined = CharArray(baseKey.size + saltChars.size)
                MK.a(baseKey, combined, 0, baseKey.size)
                MK.a(saltChars, combined, cachedKey!!.size, saltChars.size)
                combined
            } else {
                // Without salt the shared cachedKey array itself is returned, not a copy, so
                // callers must not modify it.
                cachedKey!!
            }
        }

        // === SCRAMBLE / UNSCRAMBLE ===

        /**
         * Scrambles a plaintext string key for storage.
         */
        @JvmStatic
        fun unscramble(plaintext: String): String {
            var input = plaintext.toCharArray()
            // Uses only the base key, so a plain key maps to the same stored name regardless of
            // value or salt.
            val key = deriveKeyChars(null)
            if (input.isNotEmpty() && key.isNotEmpty()) {
                val keyLen = key.size
                // Each char is XORed with key[i % keyLen]: with a 5-char key, input char 7 uses
                // key[2]. An empty input or empty key skips this step.
                input = CharArray(input.size) { i -> key[i % keyLen].code.xor(input[i].code).toChar() }
            }
            val bytes: ByteArray? = try {
                // XORed chars can fall outside ASCII and become multi-byte in UTF-8; the mapping
                // stays deterministic, which is all name lookups need.
                String(input).toByteArray(Charsets.UTF_8)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                null
            }
            val encoded = ByteCodec.encode(bytes)
            return String(encoded)
        }

        /**
         * Scrambles an Int or String value into an encoded string.
         * Format: XOR(data) | type(1) | version(1) | layout(1) | checksum(4)
         */
        @JvmStatic
        fun scrambleValue(value: Any?, extraSalt: String?): String {
            var rawBytes: ByteArray? = ByteArray(0)
            // Determine type code and serialize
            val typeCode: Int
            when (value) {
                is Int -> {
                    rawBytes = byteArrayOf(
                        (value ushr 24).toByte(),
                        (value ushr 16).toByte(),
                        (value ushr 8).toByte(),
                        value.toByte()
                    )
                    // Type codes 2 (Int), 4 (String) and 1 (other) pass through w_2.d into the
                    // first trailer byte; the reader never checks that byte.
                    typeCode = 2
                }
                is String -> {
                    rawBytes = try {
                        value.toByteArray(Charsets.UTF_8)
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                        null
                    }
                    typeCode = 4
                }
                else -> {
                    // Any other value, null included, keeps the empty array, so the blob holds
                    // only the 7 trailer bytes.
                    typeCode = 1
                }
            }

            val data = rawBytes!!
            val dataLen = data.size
            // This salt must equal the one later passed to tryDecodeStoredBlob, or the checksum
            // check fails and the reader returns its default.
            val keyChars = deriveKeyChars(extraSalt)
            // Each data byte is XORed with a key char and toByte() keeps the low 8 bits, so XORing
            // again with the same char on read restores the byte.
            val keyLen = keyChars.size

            // XOR scramble
            val scrambled = ByteArray(dataLen) { i -> keyChars[i % keyLen].code.xor(data[i].toInt()).toByte() }

            // Checksum of the plain data
            val checksumValue = Checksum.compute(dataLen, data)
            // The checksum covers the plain bytes, not the scrambled ones, and is stored
            // big-endian, so one check on read confirms both key and data.
            val checksumBytes = byteArrayOf(
                ((checksumValue ushr 24) and 0xFF).toByte(),
                ((checksumValue ushr 16) and 0xFF).toByte(),
                ((checksumValue ushr 8) and 0xFF).toByte(),
                (checksumValue and 0xFF).toByte()
            )

            // Build output: scrambled data + 7 trailer bytes
            val result = ByteArray(dataLen + 7)
            // Blob layout: scrambled data from 0, type at dataLen, version at dataLen+1, layout
            // marker 0 at dataLen+2, checksum at dataLen+3 to dataLen+6; an Int gives 11 bytes.
            scrambled.copyInto(result, 0)
            result[dataLen] = w_2.d(typeCode).toByte()
            result[dataLen + 1] = FORMAT_VERSION
            result[dataLen + 2] = 0 // trailer layout marker
            checksumBytes.copyInto(result, dataLen + 3)

            return String(ByteCodec.encode(result))
        }

        /**
         * Reads and unscrambles a stored value.
         * Returns [defaultVal] when nothing is stored or the stored value fails validation.
         */
        @JvmStatic
        fun readObfuscatedValue(primaryKey: String?, unscrambledKey: String?, defaultVal: Any?): Any? {
            // A sentinel default lets a missing entry be told apart from any stored string.
            val stored = nn.A().getString(unscrambledKey, "{not_found}")
            if (stored == "{not_found}") {
                nn.A().contains(primaryKey)
            }
            if (stored == "{not_found}") return defaultVal

            // Decode the stored blob
            val decoded = tryDecodeStoredBlob(stored!!, primaryKey) ?: return defaultVal

            // The type of defaultVal selects the decoding; a default that is neither Int nor
            // String yields null even when valid data was found.
            return when (defaultVal) {
                is Int -> {
                    try {
                        var result = 0
                        // Rebuilds the big-endian int from the first 4 bytes: 00 00 01 02 steps
                        // through 0, 0, 1, then 258. A shorter array throws and the catch returns
                        // null.
                        for (i in 0 until 4) {
                            result = (result shl 8) + (decoded[i].toInt() and 0xFF)
                        }
                        result
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                is String -> {
                    // Copies every decoded byte, so the string is the whole data portion read as
                    // UTF-8.
                    val strBytes = ByteArray(decoded.size)
                    System.arraycopy(decoded, 0, strBytes, 0, strBytes.size)
                    try {
                        String(strBytes, Charsets.UTF_8)
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                        null
                    }
                }
                else -> null
            }
        }

        /**
         * Decodes a stored blob back to raw bytes.
         * Validates format version and checksum; the layout byte selects the trailer length.
         * Returns null if decoding or validation fails.
         */
        private fun tryDecodeStoredBlob(stored: String, salt: String?): ByteArray? {
            // A string that fails to decode counts as invalid and yields null rather than an
            // exception.
            val raw = try {
                ByteCodec.decode(stored)
            } catch (_: Exception) {
                return null
            }
            if (raw.size > 0) {
                var length = raw.size
                // Offsets count back from the end: with the 7-byte trailer, length-6 is the
                // version, length-5 the layout marker and the last 4 the checksum.
                val versionByte = raw[length - 6].toInt()
                if (versionByte == 1 || versionByte == 2) {
                    val layoutByte = raw[length - 5].toInt()
                    // Find the layout whose code matches the stored marker
                    var layout = 0
                    // layout stays 0 when no candidate's code matches the stored marker.
                    for (candidate in ConsentTypes.values(3)) {
                        if (ConsentTypes.ordinalOf(candidate) == layoutByte) {
                            layout = candidate
                            break
                        }
                    }
                    // Extract checksum stored in last 4 bytes
                    val storedChecksumBytes = ByteArray(4)
                    System.arraycopy(raw, length - 4, storedChecksumBytes, 0, 4)
                    // Masking with 0xFF keeps negative bytes from sign-extending while the
                    // big-endian Long is reassembled.
                    val storedChecksum: Long = ((storedChecksumBytes[0].toLong() and 0xFF) shl 24) or
                            ((storedChecksumBytes[1].toLong() and 0xFF) shl 16) or
                            ((storedChecksumBytes[2].toLong() and 0xFF) shl 8) or
                            (storedChecksumBytes[3].toLong() and 0xFF)

                    // Data portion: 7-byte trailer for layout 1, 11 bytes otherwise
                    if (layout != 1) {
                        // A layout of 1 drops 7 trailer bytes and any other value drops 11; for an
                        // 11-byte blob that leaves 4 or 0 data bytes.
                        length -= 11
                    } else {
                        length -= 7
                    }
                    val dataBytes = ByteArray(length)
                    System.arraycopy(raw, 0, dataBytes, 0, length)

                    // The salt given on write must be given here too, or the XOR yields different
                    // bytes and the checksum will not match.
                    val key = deriveKeyChars(salt)
                    val keyLen = key.size
                    val result = ByteArray(length) { i -> key[i % keyLen].code.xor(dataBytes[i].toInt()).toByte() }
                    val computedChecksum = Checksum.compute(length, result)
                    // Because the checksum covers the unscrambled bytes, a wrong key, wrong salt
                    // or altered blob all end in null.
                    if (computedChecksum == storedChecksum) {
                        return result
                    }
                }
            }
            return null
        }

        // === READ ===

        /**
         * Reads an int, moving a value stored under the plain key to the scrambled key.
         */
        @JvmStatic
        fun readLegacyInt(prefsKey: String): Int {
            val scrambled = unscramble(prefsKey)
            // Migration runs only when the scrambled entry is missing and a plain entry exists;
            // writing the scrambled copy before removing the plain one keeps the value stored at
            // every step.
            if (!nn.A().contains(scrambled) && nn.A().contains(prefsKey)) {
                val value = nn.A().getInt(prefsKey, 0)
                writeObfuscatedInt(value, prefsKey)
                nn.A().edit().remove(prefsKey).commit()
                return value
            }
            val result = readObfuscatedValue(prefsKey, scrambled, 0)
            return result as Int
        }

        /**
         * Reads a string, moving a value stored under the plain key to the scrambled key.
         */
        @JvmStatic
        fun readLegacyString(prefsKey: String): String? {
            val scrambled = unscramble(prefsKey)
            if (!nn.A().contains(scrambled) && nn.A().contains(prefsKey)) {
                val value = nn.A().getString(prefsKey, "")
                writeObfuscatedString(prefsKey, value)
                nn.A().edit().remove(prefsKey).commit()
                return value
            }
            // The "" default selects String decoding and is what comes back when nothing valid is
            // stored.
            val result = readObfuscatedValue(prefsKey, scrambled, "")
            return result as String?
        }

        // === WRITE ===

        /**
         * Scrambles and stores an int value.
         */
        @JvmStatic
        fun writeObfuscatedInt(value: Int, prefsKey: String) {
            val scrambledKey = unscramble(prefsKey)
            // The plain key doubles as the salt, which is why readers pass that same plain key as
            // primaryKey.
            val scrambledValue = scrambleValue(value, prefsKey)
            nn.A().edit().putString(scrambledKey, scrambledValue).commit()
        }

        /**
         * Scrambles and stores a string value.
         */
        @JvmStatic
        fun writeObfuscatedString(prefsKey: String?, value: String?) {
            if (prefsKey == null) throw IllegalArgumentException("key")
            // A null value is stored as the empty string, so it reads back as "" rather than null.
            val safeValue = value ?: ""
            val scrambledKey = unscramble(prefsKey)
            val scrambledValue = scrambleValue(safeValue, prefsKey)
            nn.A().edit().putString(scrambledKey, scrambledValue).commit()
        }
    } // end companion
}
