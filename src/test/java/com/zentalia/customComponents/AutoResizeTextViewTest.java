/*
 * Checks that AutoResizeTextView shrinks its text size for text that does not fit and returns to
 * the size it was set to for short text.
 */
package com.zentalia.customComponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoResizeTextViewTest {

	@Test
	public void aLongTextShrinksToFitWhileAShortOneKeepsItsSize() {
		AutoResizeTextView view = new AutoResizeTextView(RuntimeEnvironment.getApplication());
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
		// The view is given bounds of 300x60 before any text is set, so each fit measures against
		// them.
		view.layout(0, 0, 300, 60);
		view.setText("Hi");
		assertEquals(40, view.getTextSize(), 0);
		view.setText("A text far too long to stand in one line of this small view at its size");
		assertTrue(view.getTextSize() < 40);
		// The size comes back to 40, not the shrunk value, so fitting always starts from the size
		// that was set.
		view.setText("Hi");
		assertEquals(40, view.getTextSize(), 0);
	}
}
