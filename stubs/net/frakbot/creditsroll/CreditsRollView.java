// Stand-in for the CreditsRoll library's view, which no registry serves: a plain view that keeps
// what it is set to and draws its text, line by line, scrolled up by its position (0 to 1). The
// library's tilted projection is not rebuilt: the angle, end multiplier and distance are kept only.
package net.frakbot.creditsroll;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

public class CreditsRollView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float scrollPosition, angle = 60, endScrollMult = 2, distanceFromText;
	private CharSequence text = "";
	private ColorStateList textColor = ColorStateList.valueOf(0xFFFFFF00);

	public CreditsRollView(Context context) {
		super(context);
		paint.setTextAlign(Paint.Align.CENTER);
		setTextSize(16);
	}

	public float getScrollPosition() {
		return scrollPosition;
	}

	public void setScrollPosition(float scrollPosition) {
		this.scrollPosition = scrollPosition;
		invalidate();
	}

	public float getAngle() {
		return angle;
	}

	public void setAngle(float angle) {
		this.angle = angle;
		invalidate();
	}

	public float getEndScrollMult() {
		return endScrollMult;
	}

	public void setEndScrollMult(float endScrollMult) {
		this.endScrollMult = endScrollMult;
		invalidate();
	}

	public float getDistanceFromText() {
		return distanceFromText;
	}

	public void setDistanceFromText(float distanceFromText) {
		this.distanceFromText = distanceFromText;
		invalidate();
	}

	public CharSequence getText() {
		return text;
	}

	public void setText(CharSequence text) {
		this.text = text;
		invalidate();
	}

	public ColorStateList getTextColors() {
		return textColor;
	}

	public void setTextColor(int color) {
		setTextColor(ColorStateList.valueOf(color));
	}

	public void setTextColor(ColorStateList color) {
		textColor = color;
		invalidate();
	}

	/** The size in sp. */
	public void setTextSize(float size) {
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
		invalidate();
	}

	/** The first line starts at the bottom; at position 1 the text has scrolled up by its height and the view's. */
	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(textColor.getColorForState(getDrawableState(), textColor.getDefaultColor()));
		String[] lines = text.toString().split("\n");
		float lineHeight = paint.getFontSpacing();
		float y = getHeight() - scrollPosition * (getHeight() + lines.length * lineHeight) + lineHeight;
		for (String line : lines) {
			canvas.drawText(line, getWidth() / 2f, y, paint);
			y += lineHeight;
		}
	}
}
