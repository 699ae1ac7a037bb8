/*
 * Holds a quaternion as four public float components, which new instances set to the identity. set
 * writes all four and returns this so calls chain. equals and hashCode compare and hash the
 * components' raw bit patterns, and toString prints them in x, y, z, w order.
 */
package com.badlogic.gdx.math;

import com.badlogic.gdx.utils.NumberUtils;

import java.io.Serializable;

public class Quaternion implements Serializable {
    public float x;
    public float y;
    public float z;
    public float w;

    public Quaternion() {
        identity();
    }

    public Quaternion(float x, float y, float z, float w) {
        set(x, y, z, w);
    }

    public Quaternion identity() {
        // x = y = z = 0 with w = 1 is the identity quaternion, the rotation that leaves vectors
        // unchanged.
        return set(0.0F, 0.0F, 0.0F, 1.0F);
    }

    public Quaternion set(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
        return this;
    }

    /**
     * Components are compared through NumberUtils.floatToRawIntBits, not with ==, so equality follows that mapping
     * for each component.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // instanceof lets subclass instances compare equal to a Quaternion, unlike Vector3, which
        // demands the exact class.
        if (!(obj instanceof Quaternion)) {
            return false;
        }
        Quaternion other = (Quaternion) obj;
        // Raw bits separate 0.0 from -0.0, so w = 0.0 and w = -0.0 make otherwise identical
        // quaternions unequal.
        return (NumberUtils.floatToRawIntBits(this.w) == NumberUtils.floatToRawIntBits(other.w))
                && (NumberUtils.floatToRawIntBits(this.x) == NumberUtils.floatToRawIntBits(other.x))
                && (NumberUtils.floatToRawIntBits(this.y) == NumberUtils.floatToRawIntBits(other.y))
                && (NumberUtils.floatToRawIntBits(this.z) == NumberUtils.floatToRawIntBits(other.z));
    }

    /**
     * Folds w, x, y, z with 31 using the same NumberUtils.floatToRawIntBits values as equals; both must change
     * together to keep equal quaternions hashing alike.
     */
    public int hashCode() {
        int result = 1;
        result = 31 * result + NumberUtils.floatToRawIntBits(this.w);
        result = 31 * result + NumberUtils.floatToRawIntBits(this.x);
        result = 31 * result + NumberUtils.floatToRawIntBits(this.y);
        result = 31 * result + NumberUtils.floatToRawIntBits(this.z);
        return result;
    }

    public String toString() {
        // For example the identity prints as [0.0|0.0|0.0|1.0].
        return "[" + this.x + "|" + this.y + "|" + this.z + "|" + this.w + "]";
    }
}
