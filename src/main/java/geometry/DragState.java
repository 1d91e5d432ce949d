package geometry;

/**
 * The rotation that ArcBall.drag produces and GameRenderer turns into the scene matrix.
 */
public class DragState extends Quaternion {
}
