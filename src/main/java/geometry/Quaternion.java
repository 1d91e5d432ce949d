/*
 * A plain mutable holder for the four quaternion components, all zero when created. DragState
 * extends it.
 */
package geometry;

public class Quaternion {
	public float x = 0, y = 0, z = 0, w = 0;
}
