package app.http.headers

import http.Headers
import io.BufferedSource
import java.io.EOFException

/**
 * Reads header lines from the source until an empty line.
 * Every line read counts against the remaining header limit.
 */
class HeaderReader(private val source: BufferedSource)
{
    private var headerLimit: Long = 1024L * 256

    @Throws(EOFException::class)
    fun readHeaders(): Headers
    {
        val h = Headers.Builder()
        while (true)
        {
            val line = readLine()
            // A blank line ends the header block.
            if (line.isEmpty()) return h.build()
            h.addLine(line)
        }
    }

    @Throws(EOFException::class)
    fun readLine(): String
    {
        val line = source.readLine(headerLimit)
        // The limit is shared by all lines, so the total header text is capped at 262144
        // characters, not each line.
        headerLimit -= line.length.toLong()
        return line
    }

    companion object
}
