/*
 * JUnit checks of Vector3, Plane, Frustum, Quaternion and Ray. Results are compared with equals(),
 * which these tests show compares float bits: NaN equals NaN, while 0 and -0 differ.
 */
package com.badlogic.gdx.math;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Test;

public class MathTest {
    @Test
    public void vector3Arithmetic() {
        // (1,2,3) + (1,1,1) = (2,3,4), minus (2,0,0) gives (0,3,4), and doubling gives (0,6,8);
        // its squared length is 36 + 64 = 100 and its unit vector is (0, 0.6, 0.8).
        Vector3 v = new Vector3(1, 2, 3).add(new Vector3(1, 1, 1)).sub(new Vector3(2, 0, 0)).scl(2);
        assertEquals(new Vector3(0, 6, 8), v);
        assertEquals(100, v.len2(), 0);
        assertEquals(new Vector3(0, 0.6f, 0.8f), v.nor());
        assertEquals(new Vector3(0, 0, 0), new Vector3().nor());
        assertEquals(new Vector3(0, 0, 1), new Vector3(1, 0, 0).crs(new Vector3(0, 1, 0)));
        assertEquals(new Vector3(0, 0, -1), new Vector3(0, 1, 0).crs(new Vector3(1, 0, 0)));
        assertEquals(32, new Vector3(1, 2, 3).dot(new Vector3(4, 5, 6)), 0);
        assertEquals("(1.0,2.0,3.0)", new Vector3(1, 2, 3).toString());
    }

    @Test
    public void vector3ProjectsThroughAMatrixAndDividesByW() {
        Matrix4 m = new Matrix4();
        // M30 puts x into w and M03 adds 4 to x. For (3,2,4), w = 3 + 1 = 4 and x becomes 3 + 4 =
        // 7, giving (7/4, 2/4, 4/4) = (1.75, 0.5, 1).
        m.val[Matrix4.M30] = 1;
        m.val[Matrix4.M33] = 1;
        m.val[Matrix4.M03] = 4;
        assertEquals(new Vector3(1.75f, 0.5f, 1), new Vector3(3, 2, 4).prj(m));
    }

    @Test
    public void vector3EqualityFollowsTheFloatBits() {
        assertEquals(new Vector3(1, 2, 3).hashCode(), new Vector3(1, 2, 3).hashCode());
        assertEquals(new Vector3(Float.NaN, 0, 0), new Vector3(Float.NaN, 0, 0));
        assertNotEquals(new Vector3(0, 0, 0), new Vector3(-0f, 0, 0));
        // An anonymous subclass with the same components is unequal, so equals() also demands the
        // same class.
        assertNotEquals(new Vector3(1, 2, 3), new Vector3(1, 2, 3) { });
    }

    @Test
    public void planesCopyTheirNormalAndPassThroughThreePoints() {
        Vector3 normal = new Vector3(0, 3, 4);
        Plane plane = new Plane(normal, 2);
        assertEquals(new Vector3(0, 3, 4), normal);
        assertEquals(new Vector3(0, 0.6f, 0.8f), plane.normal);

        Vector3 a = new Vector3(1, 0, 2), b = new Vector3(0, 0, 2), c = new Vector3(0, 1, 2);
        // All three points lie on z = 2, so with normal (0,0,-1) and d = 2 each gives normal·p + d
        // = 0. Swapping a and b reverses the winding and flips both signs.
        plane.set(a, b, c);
        assertEquals(new Vector3(0, 0, -1), plane.normal);
        assertEquals(2, plane.d, 0);
        plane.set(b, a, c);
        assertEquals(new Vector3(0, 0, 1), plane.normal);
        assertEquals(-2, plane.d, 0);
    }

    @Test
    public void theFrustumBuildsInwardPlanesFromAnOrthographicMatrix() {
        GdxNativesLoader.load();
        Frustum frustum = new Frustum();
        frustum.update(new Matrix4().setToOrtho2D(0, 0, 270, 480).inv());
        assertEquals(new Vector3(0, 0, 0), frustum.planePoints[0]);
        assertEquals(new Vector3(270, 480, -1), frustum.planePoints[6]);
        Vector3 inside = new Vector3(135, 240, -0.5f), right = new Vector3(300, 240, -0.5f);
        // The inverse spreads the cube over x 0..270, y 0..480 and z 0..-1, so (135,240,-0.5) is
        // its centre and lies on the positive side of all six planes.
        for (Plane plane : frustum.planes) assertTrue(plane.normal.dot(inside) + plane.d > 0);
        // adding zero turns the normal's -0.0 into 0.0, which equals() tells apart
        assertEquals(new Vector3(-1, 0, 0), frustum.planes[3].normal.add(0, 0, 0));
        // Plane 3 is x = 270 with normal (-1,0,0), so d = 270, and the point at x = 300 gives -300
        // + 270 = -30.
        assertTrue(frustum.planes[3].normal.dot(right) + frustum.planes[3].d < 0);
    }

    @Test
    public void quaternionsStartAsIdentityAndCompareByTheirBits() {
        assertEquals(new Quaternion(0, 0, 0, 1), new Quaternion());
        Quaternion q = new Quaternion().set(1, 2, 3, 4);
        assertEquals(new Quaternion(1, 2, 3, 4), q);
        assertEquals(new Quaternion(1, 2, 3, 4).hashCode(), q.hashCode());
        assertNotEquals(new Quaternion(0, 0, 0, 1), new Quaternion(-0f, 0, 0, 1));
        assertEquals("[1.0|2.0|3.0|4.0]", q.toString());
    }

    @Test
    public void raysCopyTheOriginAndNormaliseTheDirection() {
        Vector3 origin = new Vector3(1, 2, 3), direction = new Vector3(0, 0, 5);
        Ray ray = new Ray(origin, direction);
        // The later change to origin does not reach the ray, and the direction is stored
        // normalised while the argument keeps (0,0,5).
        origin.set(9, 9, 9);
        assertEquals(new Vector3(1, 2, 3), ray.origin);
        assertEquals(new Vector3(0, 0, 1), ray.direction);
        assertEquals(new Vector3(0, 0, 5), direction);
        Ray same = new Ray(new Vector3(1, 2, 3), new Vector3(0, 0, 1));
        assertEquals(same, ray);
        assertEquals(same.hashCode(), ray.hashCode());
        assertNotEquals(new Ray(new Vector3(1, 2, 3), new Vector3(0, 1, 0)), ray);
        assertEquals("ray [(1.0,2.0,3.0):(0.0,0.0,1.0)]", ray.toString());
    }
}
