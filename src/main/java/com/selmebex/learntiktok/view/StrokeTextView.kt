/*
 * Draws text with an outline by keeping a second, hidden TextView built from the same attributes
 * and painting it underneath this view's own text. Layout params, measure specs and layout bounds
 * go to the inner view before the superclass gets them, so both lay out the same text in the same
 * box. On each draw the inner paint is switched to fill-and-stroke with the configured width and
 * color, then the inner view paints first and the normal text is drawn over it.
 */
package com.selmebex.learntiktok.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.selmebex.learntiktok.R

class StrokeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val backGroundText: TextView
    private var strokeWidth: Float
    private var strokeColor: Int

    init {
        // Defaults when no attributes are given: a black outline 1 pixel wide; initAttr falls back
        // to the same values for attributes that are missing.
        strokeColor = Color.BLACK
        strokeWidth = 1f
        if (attrs != null) {
            initAttr(attrs)
        }
        // Created after initAttr with the same attrs and style; it is not added to any parent
        // here, so it only shows through the explicit draw call in onDraw.
        backGroundText = TextView(context, attrs, defStyleAttr)
    }

    private fun initAttr(attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView)
        strokeColor = array.getColor(R.styleable.StrokeTextView_tvStrokeColor, Color.BLACK)
        // getDimension returns the value already converted to pixels, which is what
        // Paint.strokeWidth expects.
        strokeWidth = array.getDimension(R.styleable.StrokeTextView_tvStrokeWidth, 1f)
        array.recycle()
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        backGroundText.layoutParams = params
        super.setLayoutParams(params)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val textOutLine = backGroundText.text
        val mainText = text
        // Copies the text into the outline view before measuring, so both measure the same text.
        if (textOutLine == null || textOutLine != mainText) {
            backGroundText.text = text
            postInvalidate()
        }
        backGroundText.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        backGroundText.layout(left, top, right, bottom)
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onDraw(canvas: Canvas) {
        init()
        // A new text that needs no new measure reaches only here, so it is copied again.
        if (backGroundText.text != text) backGroundText.text = text
        backGroundText.draw(canvas)
        super.onDraw(canvas)
    }

    /**
     * Runs on every draw, so a gravity change on this view reaches the outline view before it
     * paints.
     */
    fun init() {
        val paint = backGroundText.paint
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.FILL_AND_STROKE
        backGroundText.setTextColor(strokeColor)
        backGroundText.gravity = gravity
    }
}
