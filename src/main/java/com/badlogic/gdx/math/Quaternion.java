package com.badlogic.gdx.math;

import com.badlogic.gdx.utils.NumberUtils;

import java.io.Serializable;

public class Quaternion implements Serializable {
    public float x;
    public float y;
    public float z;
    public float w;

    static {
        new Quaternion(0.0F, 0.0F, 0.0F, 0.0F);
        new Quaternion(0.0F, 0.0F, 0.0F, 0.0F);
    }

    /**
     * Default value is the identity (0,0,0,1), not all zeros.
     */
    public Quaternion() {
        identity();
    }

    public Quaternion(float x, float y, float z, float w) {
        set(x, y, z, w);
    }

    public Quaternion identity() {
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
     * Components are compared through NumberUtils.b, not with ==, so equality follows that mapping
     * for each component.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Quaternion)) {
            return false;
        }
        Quaternion other = (Quaternion) obj;
        return (NumberUtils.b(this.w) == NumberUtils.b(other.w))
                && (NumberUtils.b(this.x) == NumberUtils.b(other.x))
                && (NumberUtils.b(this.y) == NumberUtils.b(other.y))
                && (NumberUtils.b(this.z) == NumberUtils.b(other.z));
    }

    /**
     * Folds w, x, y, z with 31 using the same NumberUtils.b values as equals; both must change
     * together to keep equal quaternions hashing alike.
     */
    public int hashCode() {
        int result = 1;
        result = 31 * result + NumberUtils.b(this.w);
        result = 31 * result + NumberUtils.b(this.x);
        result = 31 * result + NumberUtils.b(this.y);
        result = 31 * result + NumberUtils.b(this.z);
        return result;
    }

    public String toString() {
        return "[" + this.x + "|" + this.y + "|" + this.z + "|" + this.w + "]";
    }
}
