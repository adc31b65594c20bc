/*
 * Barcode viewfinder that first draws eight bars forming L-shaped corners inside the framing
 * rectangle, then darkens everything outside it. While scanning, it draws a laser bar whose alpha
 * cycles through SCANNER_ALPHA and plots candidate points scaled from preview to frame
 * coordinates. It then schedules a redraw of the frame area after 80 ms. Once a result bitmap is
 * set, that bitmap is drawn translucent over the frame instead, and no redraw is scheduled from
 * here.
 */
package com.elrifen.custom_view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.elrifen.parkinglot.R
import com.journeyapps.barcodescanner.ViewfinderView

class CustomViewfinderView(context: Context, attrs: AttributeSet?) : ViewfinderView(context, attrs) {

    /**
     * Fraction of the frame's width or height that each corner arm spans; a 500 px wide frame gets
     * 100 px horizontal arms.
     */
    private val CORNER_RATIO = 0.2f
    /**
     * Arm thickness of 12 dp in pixels, which is 36 px at density 3.
     */
    private val CORNER_LENGTH =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics)
    private val CORNER_COLOR = ContextCompat.getColor(context, R.color.pk_blue)

    override fun onDraw(canvas: Canvas) {
        // Sizes are refreshed first so framingRect and previewSize match the current preview. The
        // method returns before drawing anything until both exist.
        refreshSizes()
        val frame = framingRect
        val previewFrame = previewSize
        if (frame == null || previewFrame == null) {
            return
        }
        val width = width
        val height = height

        // corner
        paint.color = CORNER_COLOR

        // Top-left corner: a horizontal arm of width*ratio by CORNER_LENGTH and a vertical arm of
        // CORNER_LENGTH by height*ratio, both anchored at the frame's top-left.
        canvas.drawRect(
            frame.left.toFloat(),
            frame.top.toFloat(),
            frame.left + frame.width() * CORNER_RATIO,
            frame.top + CORNER_LENGTH,
            paint
        )
        canvas.drawRect(
            frame.left.toFloat(),
            frame.top.toFloat(),
            frame.left + CORNER_LENGTH,
            frame.top + frame.height() * CORNER_RATIO,
            paint
        )

        // The other three corners mirror the first, measuring their arms inward from the right
        // and/or bottom edge.
        canvas.drawRect(
            frame.right - frame.width() * CORNER_RATIO,
            frame.top.toFloat(),
            frame.right.toFloat(),
            frame.top + CORNER_LENGTH,
            paint
        )
        canvas.drawRect(
            frame.right - CORNER_LENGTH,
            frame.top.toFloat(),
            frame.right.toFloat(),
            frame.top + frame.height() * CORNER_RATIO,
            paint
        )

        canvas.drawRect(
            frame.left.toFloat(),
            frame.bottom - CORNER_LENGTH,
            frame.left + frame.width() * CORNER_RATIO,
            frame.bottom.toFloat(),
            paint
        )
        canvas.drawRect(
            frame.left.toFloat(),
            frame.bottom - frame.height() * CORNER_RATIO,
            frame.left + CORNER_LENGTH,
            frame.bottom.toFloat(),
            paint
        )

        canvas.drawRect(
            frame.right - frame.width() * CORNER_RATIO,
            frame.bottom - CORNER_LENGTH,
            frame.right.toFloat(),
            frame.bottom.toFloat(),
            paint
        )
        canvas.drawRect(
            frame.right - CORNER_LENGTH,
            frame.bottom - frame.height() * CORNER_RATIO,
            frame.right.toFloat(),
            frame.bottom.toFloat(),
            paint
        )

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.color = if (resultBitmap != null) resultColor else maskColor
        // Four rects cover the areas above, left of, right of and below the frame. The +1 on right
        // and bottom starts the mask one pixel past those edges, leaving the edge pixels
        // uncovered.
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top.toFloat(), paint)
        canvas.drawRect(
            0f,
            frame.top.toFloat(),
            frame.left.toFloat(),
            (frame.bottom + 1).toFloat(),
            paint
        )
        canvas.drawRect(
            (frame.right + 1).toFloat(),
            frame.top.toFloat(),
            width.toFloat(),
            (frame.bottom + 1).toFloat(),
            paint
        )
        canvas.drawRect(
            0f,
            (frame.bottom + 1).toFloat(),
            width.toFloat(),
            height.toFloat(),
            paint
        )

        if (resultBitmap != null) {
            // Draw the result bitmap over the scanning rectangle
            paint.alpha = 160
            canvas.drawBitmap(resultBitmap, null, frame, paint)
        } else {

            // Draw the laser line through the middle to show decoding is active
            paint.color = laserColor
            paint.alpha = SCANNER_ALPHA[scannerAlpha]
            // Advances one entry per frame and wraps to 0 after the last.
            scannerAlpha = (scannerAlpha + 1) % SCANNER_ALPHA.size
            val middle = (frame.height() / 2 + frame.top)
            // The bar is three pixels tall, from middle-1 to middle+2, inset two pixels on the
            // left and one on the right.
            canvas.drawRect(
                frame.left + 2.toFloat(),
                (middle - 1).toFloat(),
                (frame.right - 1).toFloat(),
                (middle + 2).toFloat(),
                paint
            )

            // Result points are in preview coordinates. A 1000 px wide preview in a 500 px frame
            // gives scaleX 0.5, so a point at x=400 is drawn 200 px right of frame.left.
            val scaleX = frame.width().toFloat() / previewFrame.width
            val scaleY = frame.height().toFloat() / previewFrame.height
            val frameLeft = frame.left
            val frameTop = frame.top

            if (lastPossibleResultPoints.isNotEmpty()) {
                // Points kept from the previous frame are drawn small and faint, then discarded.
                paint.alpha = 80
                paint.color = resultPointColor
                for (point in lastPossibleResultPoints) {
                    canvas.drawCircle(
                        frameLeft + point.x * scaleX,
                        frameTop + point.y * scaleY,
                        3.0f,
                        paint
                    )
                }
                lastPossibleResultPoints.clear()
            }
            if (possibleResultPoints.isNotEmpty()) {
                // Current points are drawn larger and more opaque than the faded ones.
                paint.alpha = 160
                paint.color = resultPointColor
                for (point in possibleResultPoints) {
                    canvas.drawCircle(
                        frameLeft + point.x * scaleX,
                        frameTop + point.y * scaleY,
                        6.0f,
                        paint
                    )
                }
                // keep the current points as the faded ones for the next frame
                val currentPossible = possibleResultPoints
                possibleResultPoints = lastPossibleResultPoints
                lastPossibleResultPoints = currentPossible
                possibleResultPoints.clear()
            }

            // Request another update at the animation interval, repainting
            // only the area around the framing rect.
            postInvalidateDelayed(
                80L,
                frame.left - 6,
                frame.top - 6,
                frame.right + 6,
                frame.bottom + 6
            )
        }
    }
}
