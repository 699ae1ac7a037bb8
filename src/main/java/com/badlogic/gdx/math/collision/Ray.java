/*
 * Holds a ray as an origin point and a direction; the constructor copies both inputs into its own
 * vectors and normalizes the direction.
 */
package com.badlogic.gdx.math.collision;

import com.badlogic.gdx.math.Vector3;

import java.io.Serializable;

public class Ray implements Serializable {
    public final Vector3 origin = new Vector3();
    public final Vector3 direction = new Vector3();

    public Ray() {}

    public Ray(Vector3 origin, Vector3 direction) {
        this.origin.set(origin);
        // A zero direction stays zero because nor leaves it unchanged.
        this.direction.set(direction).nor();
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if ((o == null) || (o.getClass() != Ray.class)) {
            return false;
        }
        Ray r = (Ray) o;
        return (this.direction.equals(r.direction)) && (this.origin.equals(r.origin));
    }

    public int hashCode() {
        // Combines the direction hash and then the origin hash, matching the two fields that
        // equals compares.
        return (this.direction.hashCode() + 73) * 73 + this.origin.hashCode();
    }

    public String toString() {
        return "ray [" + this.origin + ":" + this.direction + "]";
    }
}
