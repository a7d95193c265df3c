/*
 * Shrinks a TextView's font one pixel at a time until a StaticLayout of the current text fits
 * inside the compound padding. The size set through the constructor or setTextSize is kept as a
 * ceiling. resizeText runs whenever the text or the view's size changes, and it always starts
 * again from that ceiling, so shorter text can grow back.
 */
package com.zentalia.customComponents;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that makes its text smaller until it fits its width and height; it never grows past
 * the size it was given.
 */
public class AutoResizeTextView extends TextView {

	/**
	 * This is a floor in pixels, since it is compared with getTextSize. The search stops here even
	 * if the text still overflows.
	 */
	private static final float MIN_TEXT_SIZE = 8;

	private float maxTextSize;

	public AutoResizeTextView(Context context) {
		this(context, null);
	}

	public AutoResizeTextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		maxTextSize = getTextSize();
	}

	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		// The size is stored in pixels whatever unit was passed. resizeText calls
		// super.setTextSize, so its own shrinking never lowers this ceiling.
		maxTextSize = getTextSize();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		super.onTextChanged(text, start, before, after);
		resizeText(getWidth(), getHeight());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resizeText(w, h);
	}

	/** Steps the size down from the given one until the text's layout fits the view. */
	private void resizeText(int width, int height) {
		int textWidth = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
		int textHeight = height - getCompoundPaddingTop() - getCompoundPaddingBottom();
		// Before the first layout the width is 0, so calls made while the view is being built
		// return here.
		if (getText().length() == 0 || textWidth <= 0 || textHeight <= 0) {
			return;
		}
		TextPaint paint = new TextPaint(getPaint());
		float size = maxTextSize;
		while (size > MIN_TEXT_SIZE) {
			paint.setTextSize(size);
			StaticLayout layout = new StaticLayout(getText(), paint, textWidth,
					Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(),
					getLineSpacingExtra(), true);
			if (layout.getHeight() <= textHeight) {
				break;
			}
			size--;
		}
		if (size != getTextSize()) {
			super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}
}
