/*
 * A 4x4 float matrix whose fields are named by row then column. It supports identity, copying,
 * building a rotation from a quaternion, and multiplication. copyTo writes the entries column by
 * column into a 16-float array, which is the layout OpenGL matrix calls expect.
 */
package geometry;

public class Matrix4 {
	/**
	 * Field mRC is row R, column C, so m03, m13 and m23 are the last column.
	 */
	float m00, m10, m20, m30;
	float m01, m11, m21, m31;
	float m02, m12, m22, m32;
	float m03, m13, m23, m33;
	
	public Matrix4() {
		setIdentity();
	}

	/**
	 * The destination must hold at least 16 floats. Entries 0 to 3 are the first column: m00, m10,
	 * m20, m30.
	 */
	public void copyTo(float[] dst) {
		dst[ 0] = m00; dst[ 1] = m10; dst[ 2] = m20; dst[ 3] = m30;
		dst[ 4] = m01; dst[ 5] = m11; dst[ 6] = m21; dst[ 7] = m31;
		dst[ 8] = m02; dst[ 9] = m12; dst[10] = m22; dst[11] = m32;
		dst[12] = m03; dst[13] = m13; dst[14] = m23; dst[15] = m33;
	}

	void setZero() {
		m00 = m01 = m02 = m03 = 0;
		m10 = m11 = m12 = m13 = 0;
		m20 = m21 = m22 = m23 = 0;
		m30 = m31 = m32 = m33 = 0;
	}
	
	public void setIdentity() {
		setZero();
		m00 = m11 = m22 = m33 = 1;
	}
	
	public void setFromQuaternion( Quaternion quat ) {
		// Dividing by the squared norm lets a quaternion of any nonzero length give a pure
		// rotation.
		float norm = quat.x*quat.x + quat.y*quat.y + quat.z*quat.z + quat.w*quat.w;
		float s = 0;
		// A zero quaternion leaves s at 0, so every product below is 0 and the result is the
		// identity.
		if ( norm > 0 ) 
			s = 2 / norm;
		
		float xs = quat.x * s;
		float ys = quat.y * s;
		float zs = quat.z * s;
		
		float xx = quat.x * xs;
		float xy = quat.x * ys;
		float xz = quat.x * zs;
		
		float yy = quat.y * ys;
		float yz = quat.y * zs;
		float zz = quat.z * zs;
		
		float wx = quat.w * xs;
		float wy = quat.w * ys;
		float wz = quat.w * zs;
		
		// For example, quaternion x=0, y=0, z=1, w=0 gives norm 1 and s=2, so zz=2. Then m00 and
		// m11 become -1 and m22 stays 1, which is a half turn about z.
		m00 = 1.0f - (yy + zz);
		m01 = xy - wz;
		m02 = xz + wy;
		m03 = 0.0f;
		
		m10 = xy + wz;
		m11 = 1.0f - (xx + zz);
		m12 = yz - wx;
		m13 = 0.0f;
		
		m20 = xz - wy;
		m21 = yz + wx;
		m22 = 1.0f - (xx + yy);
		m23 = 0.0f;
		
		// The bottom row and last column are left with no translation, so only the upper 3x3 block
		// rotates.
		m30 = m31 = m32 = 0.0f;
		m33 = 1.0f;
	}
	
	/**
	 * Copies the values of the parameter Matrix into this matrix.
	 * @param other
	 */
	public final void set(Matrix4 other) {
		m00 = other.m00;    m01 = other.m01;    m02 = other.m02;    m03 = other.m03;
	    m10 = other.m10;    m11 = other.m11;    m12 = other.m12;    m13 = other.m13;
	    m20 = other.m20;    m21 = other.m21;    m22 = other.m22;    m23 = other.m23;
	    m30 = other.m30;    m31 = other.m31;    m32 = other.m32;    m33 = other.m33;
	}
	
	/**
	 * Multiplies two Matrices and stores the result in this matrix.
	 * @param matrixA
	 * @param matrixB
	 */
	public final void multiply(Matrix4 matrixA, Matrix4 matrixB) {
	    // The product goes into a temporary first, so this matrix may also be matrixA or matrixB
	    // without its entries being overwritten mid-sum. The result is A times B, with entry (i,j)
	    // equal to row i of A dotted with column j of B.
	    Matrix4 result = new Matrix4();
	    result.setValues(matrixA.m00 * matrixB.m00 + matrixA.m01 * matrixB.m10 + matrixA.m02 * matrixB.m20 + matrixA.m03 * matrixB.m30,
	    	    matrixA.m00 * matrixB.m01 + matrixA.m01 * matrixB.m11 + matrixA.m02 * matrixB.m21 + matrixA.m03 * matrixB.m31,
	    	    matrixA.m00 * matrixB.m02 + matrixA.m01 * matrixB.m12 + matrixA.m02 * matrixB.m22 + matrixA.m03 * matrixB.m32,
	    	    matrixA.m00 * matrixB.m03 + matrixA.m01 * matrixB.m13 + matrixA.m02 * matrixB.m23 + matrixA.m03 * matrixB.m33,
	    
	    	    matrixA.m10 * matrixB.m00 + matrixA.m11 * matrixB.m10 + matrixA.m12 * matrixB.m20 + matrixA.m13 * matrixB.m30,
	    	    matrixA.m10 * matrixB.m01 + matrixA.m11 * matrixB.m11 + matrixA.m12 * matrixB.m21 + matrixA.m13 * matrixB.m31,
	    	    matrixA.m10 * matrixB.m02 + matrixA.m11 * matrixB.m12 + matrixA.m12 * matrixB.m22 + matrixA.m13 * matrixB.m32,
	    	    matrixA.m10 * matrixB.m03 + matrixA.m11 * matrixB.m13 + matrixA.m12 * matrixB.m23 + matrixA.m13 * matrixB.m33,
	    
	    	    matrixA.m20 * matrixB.m00 + matrixA.m21 * matrixB.m10 + matrixA.m22 * matrixB.m20 + matrixA.m23 * matrixB.m30,
	    	    matrixA.m20 * matrixB.m01 + matrixA.m21 * matrixB.m11 + matrixA.m22 * matrixB.m21 + matrixA.m23 * matrixB.m31,
	    	    matrixA.m20 * matrixB.m02 + matrixA.m21 * matrixB.m12 + matrixA.m22 * matrixB.m22 + matrixA.m23 * matrixB.m32,
	    	    matrixA.m20 * matrixB.m03 + matrixA.m21 * matrixB.m13 + matrixA.m22 * matrixB.m23 + matrixA.m23 * matrixB.m33,
	    
	    	    matrixA.m30 * matrixB.m00 + matrixA.m31 * matrixB.m10 + matrixA.m32 * matrixB.m20 + matrixA.m33 * matrixB.m30,
	    	    matrixA.m30 * matrixB.m01 + matrixA.m31 * matrixB.m11 + matrixA.m32 * matrixB.m21 + matrixA.m33 * matrixB.m31,
	    	    matrixA.m30 * matrixB.m02 + matrixA.m31 * matrixB.m12 + matrixA.m32 * matrixB.m22 + matrixA.m33 * matrixB.m32,
	    	    matrixA.m30 * matrixB.m03 + matrixA.m31 * matrixB.m13 + matrixA.m32 * matrixB.m23 + matrixA.m33 * matrixB.m33);
	    this.set(result);
	}

	private void setValues(float m00, float m01, float m02, float m03, float m10, float m11, float m12, float m13, float m20, float m21, float m22, float m23, float m30, float m31, float m32, float m33) {
		this.m00 = m00; this.m01 = m01; this.m02 = m02; this.m03 = m03;
		this.m10 = m10; this.m11 = m11; this.m12 = m12; this.m13 = m13;
		this.m20 = m20; this.m21 = m21; this.m22 = m22; this.m23 = m23;
		this.m30 = m30; this.m31 = m31; this.m32 = m32; this.m33 = m33;
	}
	
}
