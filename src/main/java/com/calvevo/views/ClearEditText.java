package com.calvevo.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear button: while it has focus and text, a clear icon shows at its end,
 * and a tap on the icon empties the field.
 */
public class ClearEditText extends EditText {
	private Drawable clearIcon;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		clearIcon = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		int size = Math.round(getTextSize() * 1.5f);
		clearIcon.setBounds(0, 0, size, size);
		updateClearIcon();
	}

	private void updateClearIcon() {
		// TextView's constructor sets the text before clearIcon exists.
		if (clearIcon == null) {
			return;
		}
		Drawable[] drawables = getCompoundDrawables();
		Drawable end = isFocused() && length() > 0 ? clearIcon : null;
		if (drawables[2] != end) {
			setCompoundDrawables(drawables[0], drawables[1], end, drawables[3]);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		updateClearIcon();
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateClearIcon();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearIcon
				&& event.getX() >= getWidth() - getTotalPaddingRight()) {
			setText("");
		}
		return super.onTouchEvent(event);
	}
}
