/*
 * Provides file helpers: creating a timestamped temp image file in the app's external pictures
 * directory, reading a content Uri into a byte array, and parsing a JSON asset. Each method opens
 * and closes its own streams and keeps no state between calls.
 */
package com.elrifen.util

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject

object FileUtil {
    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // createTempFile adds random characters after the prefix, so two calls in the same second
        // still get distinct names; if getExternalFilesDir returns null, the default temp
        // directory is used.
        return File.createTempFile(
            "JPEG_" + timeStamp + "_",
            ".jpg",
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        )
    }

    fun fileToBytes(context: Context, uri: Uri): ByteArray {
        val parcelFileDescriptor: ParcelFileDescriptor =
            context.contentResolver.openFileDescriptor(uri, "r")!!

        val fileDescriptor: FileDescriptor = parcelFileDescriptor.fileDescriptor

        val fileInputStream = FileInputStream(fileDescriptor)
        val readLength = 100
        val output = ByteArrayOutputStream()
        val bytes = ByteArray(4096)
        try {
            while (true) {
                val read: Int = fileInputStream.read(bytes, 0, readLength)
                // read returns -1 at the end of the stream, which ends the loop.
                if (read <= 0) break
                output.write(bytes, 0, read)
            }
        } finally {
            // Both the stream and the descriptor are closed even when a read throws.
            fileInputStream.close()
            parcelFileDescriptor.close()
        }

        return output.toByteArray()
    }

    fun loadJSONFromAsset(context: Context, fileName: String): JSONObject {
        return context.assets.open(fileName).use { inputStream ->
            val size: Int = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8.
            JSONObject(String(buffer, Charset.forName("UTF-8")))
        }
    }
}
