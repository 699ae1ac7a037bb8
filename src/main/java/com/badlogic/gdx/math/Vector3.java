/*
 * Mutable 3D vector whose arithmetic methods write the result into this instance and return it, so
 * calls chain, as Plane does with set, sub, crs and nor. equals and hashCode both use
 * floatToIntBits of each component, and equals accepts only the exact Vector3 class.
 */
package com.badlogic.gdx.math;

import com.badlogic.gdx.utils.NumberUtils;

import java.io.Serializable;

public class Vector3 implements Serializable, Vector<Vector3> {
    public float x;
    public float y;
    public float z;

    public Vector3() {}

    public Vector3(float x, float y, float z) {
        set(x, y, z);
    }

    public float len2() {
        // Squared length, which skips the square root; (1, 2, 2) gives 9.
        return this.x * this.x + this.y * this.y + this.z * this.z;
    }

    public Vector3 scl(float scalar) {
        return set(this.x * scalar, this.y * scalar, this.z * scalar);
    }

    public Vector3 add(float x, float y, float z) {
        return set(this.x + x, this.y + y, this.z + z);
    }

    // Multiplies by the matrix and divides by the resulting w
    public Vector3 prj(Matrix4 matrix) {
        // matrix.val is read column-major: indices 3, 7, 11 and 15 form the fourth row, which
        // yields w.
        float l_mat[] = matrix.val;
        // When w is 0 the float division gives infinity, and the components become infinite or
        // NaN.
        float invW = 1.0F / (l_mat[3] * this.x + l_mat[7] * this.y + l_mat[11] * this.z + l_mat[15]);
        return set(
                (l_mat[0] * this.x + l_mat[4] * this.y + l_mat[8] * this.z + l_mat[12]) * invW,
                (l_mat[1] * this.x + l_mat[5] * this.y + l_mat[9] * this.z + l_mat[13]) * invW,
                (l_mat[2] * this.x + l_mat[6] * this.y + l_mat[10] * this.z + l_mat[14]) * invW);
    }

    @Override
    public Vector3 add(Vector3 v) {
        return add(v.x, v.y, v.z);
    }

    @Override
    public Vector3 nor() {
        float len2 = len2();
        // A zero vector is returned unchanged, which avoids dividing by zero, and a unit vector
        // skips the sqrt; (3, 0, 4) has len2 25 and scales by 0.2 to (0.6, 0, 0.8).
        if ((len2 == 0.0F) || (len2 == 1.0F)) {
            return this;
        }
        return scl(1.0f / (float) Math.sqrt(len2));
    }

    public Vector3 crs(float x, float y, float z) {
        // Writes this × (x, y, z) into this; (1, 0, 0) crossed with (0, 1, 0) becomes (0, 0, 1).
        return set(this.y * z - this.z * y, this.z * x - this.x * z, this.x * y
                - this.y * x);
    }

    public Vector3 crs(Vector3 v) {
        return crs(v.x, v.y, v.z);
    }

    public float dot(final Vector3 v) {
        return this.x * v.x + this.y * v.y + this.z * v.z;
    }

    public Vector3 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public Vector3 sub(float x, float y, float z) {
        return set(this.x - x, this.y - y, this.z - z);
    }

    public Vector3 set(final Vector3 vector) {
        return set(vector.x, vector.y, vector.z);
    }

    @Override
    public Vector3 sub(final Vector3 a_vec) {
        return sub(a_vec.x, a_vec.y, a_vec.z);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact class, so a subclass instance never equals a Vector3.
        if (Vector3.class != obj.getClass()) {
            return false;
        }
        final Vector3 other = (Vector3) obj;
        // floatToIntBits maps every NaN to one value, so NaN components match, while 0.0 and -0.0
        // still differ.
        if (NumberUtils.floatToIntBits(this.x) != NumberUtils.floatToIntBits(other.x)) {
            return false;
        }
        if (NumberUtils.floatToIntBits(this.y) != NumberUtils.floatToIntBits(other.y)) {
            return false;
        }
        if (NumberUtils.floatToIntBits(this.z) != NumberUtils.floatToIntBits(other.z)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same NumberUtils.floatToIntBits values as equals, in x, y, z order, so equal vectors hash alike.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + NumberUtils.floatToIntBits(this.x);
        result = prime * result + NumberUtils.floatToIntBits(this.y);
        result = prime * result + NumberUtils.floatToIntBits(this.z);
        return result;
    }

    @Override
    public String toString() {
        return "(" + this.x + "," + this.y + "," + this.z + ")";
    }
}
