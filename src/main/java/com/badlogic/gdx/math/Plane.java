/*
 * Holds a plane as a unit normal and an offset d, with normal·p + d = 0 for every point p on the
 * plane.
 */
package com.badlogic.gdx.math;

import java.io.Serializable;

public class Plane implements Serializable {
    public final Vector3 normal = new Vector3();

    public float d = 0.0F;

    public Plane(Vector3 normal, float d) {
        this.normal.set(normal).nor();
        this.d = d;
    }

    public void set(Vector3 point1, Vector3 point2, Vector3 point3) {
        this.normal.set(point1).sub(point2)
                .crs(point2.x - point3.x, point2.y - point3.y, point2.z - point3.z)
                .nor();
        // Taking d from point1 puts point1 on the plane; the normal is (p1−p2)×(p2−p3),
        // normalized.
        this.d = -point1.dot(this.normal);
    }

    public String toString() {
        return this.normal + ", " + this.d;
    }
}
