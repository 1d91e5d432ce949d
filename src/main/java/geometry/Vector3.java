/*
 * A three-component float vector offering cross product into a given destination, dot product and
 * Euclidean length.
 */
package geometry;

public class Vector3 {
	public float x = 0, y = 0, z = 0;

	public static void cross( Vector3 dst, Vector3 a, Vector3 b ) {
		dst.x = a.y * b.z - a.z * b.y;
		dst.y = a.z * b.x - a.x * b.z;
		dst.z = a.x * b.y - a.y * b.x;
	}
	
	public static float dot( Vector3 a, Vector3 b ) {
		return a.x * b.x + a.y * b.y + a.z * b.z;
	}
	
	public float length() {
		return (float)Math.sqrt( x * x + y * y + z * z );
	}
}
