// Stand-in for the B4A runtime's B4XCanvas, of which the project uses the rectangle alone.
package anywheresoftware.b4a.objects;

public class B4XCanvas {
	/**
	 * Unlike B4X's B4XRect, this stub has no Width, Height, CenterX or CenterY.
	 */
	public static class B4XRect {
		private float left, top, right, bottom;

		public void Initialize(float left, float top, float right, float bottom) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}

		public float getLeft() {
			return left;
		}

		public void setLeft(float left) {
			this.left = left;
		}

		public float getTop() {
			return top;
		}

		public void setTop(float top) {
			this.top = top;
		}

		public float getRight() {
			return right;
		}

		public void setRight(float right) {
			this.right = right;
		}

		public float getBottom() {
			return bottom;
		}

		public void setBottom(float bottom) {
			this.bottom = bottom;
		}
	}
}
