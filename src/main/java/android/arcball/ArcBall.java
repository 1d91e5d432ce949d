/*
 * Turns touch points into an arcball rotation. setBounds fixes the scale from pixels to the range
 * -1..1, click maps the first point onto the unit sphere into start, and each drag maps the
 * current point into end and writes the rotation from start to end into the caller's quaternion,
 * so click must come before drag. start, end and axis are reused fields, so one instance follows
 * one gesture at a time.
 */
package android.arcball;

import geometry.Quaternion;
import geometry.Vector2;
import geometry.Vector3;

/**
 * Arcball rotation: a touch point is mapped onto a unit sphere over the view; click keeps the
 * start point, drag gives the rotation from the start point to the current one as a quaternion.
 */
public class ArcBall {

	private static final float EPSILON = 1.0e-5f;

	private final Vector3 start = new Vector3();
	private final Vector3 end = new Vector3();
	private final Vector3 axis = new Vector3();
	private float scaleX;
	private float scaleY;

	public ArcBall(float width, float height) {
		setBounds(width, height);
	}

	public void setBounds(float width, float height) {
		// Pixel 0 maps to -1 and pixel width-1 maps to 1, e.g. width 481 gives 2/480 so x = 480
		// gives 1; the max with 1 keeps the divisor positive when width is 2 or less.
		scaleX = 2.0f / Math.max(width - 1.0f, 1.0f);
		scaleY = 2.0f / Math.max(height - 1.0f, 1.0f);
	}

	// Screen point to the unit sphere; a point outside the ball goes to its rim
	private void mapToSphere(Vector2 point, Vector3 dst) {
		float x = point.x * scaleX - 1.0f;
		float y = 1.0f - point.y * scaleY;
		float length = x * x + y * y;
		// Points with x*x + y*y above 1 are scaled back onto the unit circle at z = 0, so every
		// result has length 1.
		if (length > 1.0f) {
			float norm = (float) (1.0 / Math.sqrt(length));
			dst.x = x * norm;
			dst.y = y * norm;
			dst.z = 0.0f;
		} else {
			dst.x = x;
			dst.y = y;
			dst.z = (float) Math.sqrt(1.0f - length);
		}
	}

	public void click(Vector2 point) {
		mapToSphere(point, start);
	}

	public void drag(Vector2 point, Quaternion rotation) {
		mapToSphere(point, end);
		Vector3.cross(axis, start, end);
		if (axis.length() > EPSILON) {
			rotation.x = axis.x;
			rotation.y = axis.y;
			rotation.z = axis.z;
			// Both points have length 1, so the cross product has length sin t and the dot is cos
			// t; that makes the quaternion unit length. Nearly parallel points fall to the
			// all-zero branch below.
			rotation.w = Vector3.dot(start, end);
		} else {
			rotation.x = rotation.y = rotation.z = rotation.w = 0.0f;
		}
	}
}
