/*
 * Computes MD5 digests of strings, byte arrays and files and renders them as lowercase hexadecimal
 * through bytesToHex, which hexToBytes reverses. Every digest entry point returns null on null
 * input or on any exception rather than throwing, so callers must null-check the result.
 */
package com.dordenia.common.utils

import java.io.File
import java.io.FileInputStream
import java.nio.channels.FileChannel
import java.security.MessageDigest

object Md5Utils {

    const val MD5_ALGORITHM = "MD5"

    @JvmField
    val HEX_DIGITS = arrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    )

    @JvmStatic
    fun digestString(input:String?): String? {
        // An empty string returns null, not the digest of zero bytes; digestBytes, by contrast,
        // hashes an empty array.
        if (input.isNullOrEmpty()) {
            return null
        }
        return try {
            val digest = MessageDigest.getInstance(MD5_ALGORITHM)
            // Fixed UTF-8 encoding keeps the hash independent of the platform default charset.
            digest.update(input.toByteArray(Charsets.UTF_8))
            bytesToHex(digest.digest())
        }catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun digestBytes(input:ByteArray?): String? {
        if(input == null) {
            return null
        }
        return try{
            val digest = MessageDigest.getInstance(MD5_ALGORITHM)
            digest.update(input)
            bytesToHex(digest.digest())
        }catch (t:Throwable){
            null
        }
    }

    @JvmStatic
    fun digestFilePath(filePath: String?): String? {
        return filePath?.let { digestFile(File(filePath)) }
    }

    @JvmStatic
    fun hexToBytes(hex:String?): ByteArray? {
        if(hex.isNullOrEmpty()) {
            return null
        }
        return try {
            val result = ByteArray(hex.length / 2) {  0  }
            // Two characters form each byte, high nibble first; an odd trailing character is
            // ignored, so "abc" gives the single byte 0xab.
            for(i in 0 until hex.length / 2) {
                val high = Integer.parseInt(hex.substring(i * 2, i * 2 + 1), 16)
                val low = Integer.parseInt(hex.substring(i*2 + 1, i*2 + 2), 16)
                // "ff" yields 15*16+15 = 255, which toByte stores as -1; a non-hex character makes
                // parseInt throw, and the call returns null.
                result[i] = (high* 16 + low).toByte()
            }
            return result
        }catch (e:Exception){
            null
        }
    }

    @JvmStatic
    fun bytesToHex(bytes:ByteArray?): String? {
        if(bytes == null || bytes.isEmpty()) {
            return null
        }
        val stringBuilder = StringBuilder(bytes.size * 2)
        bytes.forEach {
            // The mask after the shift drops sign extension: byte -1 shifted by 4 stays -1, and
            // masking with 0x0F gives 15, so 0xFF prints as "ff".
            stringBuilder.append(HEX_DIGITS[(it.toInt() shr 4) and 0x000F])
            stringBuilder.append(HEX_DIGITS[it.toInt() and 0x000F])
        }
        return stringBuilder.toString()
    }

    fun digestFile(file: File?): String? {
        if (file == null || !file.exists()) {
            return null
        }

        var inputStream: FileInputStream? = null
        var channel: FileChannel? = null
        try {
            val digest = MessageDigest.getInstance(MD5_ALGORITHM)
            inputStream = FileInputStream(file)
            channel = inputStream.channel
            // The whole file is mapped read-only and hashed in one update; channel and stream are
            // released in finally on both success and failure.
            digest.update(channel.map(FileChannel.MapMode.READ_ONLY, 0, file.length()))
            return bytesToHex(digest.digest())
        }catch (e: Exception) {

        }finally {
            closeQuietly(channel)
            closeQuietly(inputStream)
        }
        return null
    }

}
