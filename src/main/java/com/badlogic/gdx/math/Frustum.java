/*
 * Turns a matrix into the eight corner points and six planes of the box that it maps the
 * clip-space cube onto. update() copies the fixed cube corners into a scratch array and runs them
 * through Matrix4.prj. It then unpacks them into planePoints and rebuilds every plane from three
 * of those points. The planes and points stay the same objects for the instance's life and are
 * changed in place.
 */
package com.badlogic.gdx.math;

/**
 * Holds eight corner points in planePoints and six planes rebuilt from them by update(); a new
 * instance starts with zero-normal planes until update() runs.
 */
public class Frustum {
    /**
     * Each slot gets its Plane in the constructor, and update() only calls set() on it, so a
     * reference to a plane stays current.
     */
    public final Plane[] planes = new Plane[6];
    public final Vector3[] planePoints = { new Vector3(), new Vector3(),
            new Vector3(), new Vector3(), new Vector3(), new Vector3(),
            new Vector3(), new Vector3() };
    /**
     * Scratch space for 8 points of 3 floats; update() overwrites its content each time it runs.
     */
    protected final float[] planePointsArray = new float[24];
    /**
     * Corners of the cube spanning -1..1 on each axis; indices 0-3 lie at z = -1 and 4-7 at z =
     * +1.
     */
    protected final static Vector3[] clipSpacePlanePoints = {
            new Vector3(-1, -1, -1), new Vector3(1, -1, -1),
            new Vector3(1, 1, -1), new Vector3(-1, 1, -1), new Vector3(-1, -1, 1),
            new Vector3(1, -1, 1), new Vector3(1, 1, 1), new Vector3(-1, 1, 1) };
    /**
     * The same corners flattened as x,y,z triples: 8 corners give 24 floats.
     */
    protected final static float[] clipSpacePlanePointsArray = new float[24];
    static {
        int idx = 0;
        for (Vector3 corner : clipSpacePlanePoints) {
            clipSpacePlanePointsArray[idx++] = corner.x;
            clipSpacePlanePointsArray[idx++] = corner.y;
            clipSpacePlanePointsArray[idx++] = corner.z;
        }
    }

    public Frustum() {
        for (int i = 0; i < 6; i++)
            this.planes[i] = new Plane(new Vector3(), 0);
    }

    public void update(Matrix4 matrix) {
        // Copy is needed on every call because prj overwrites planePointsArray in place; skipping it
        // would transform already transformed points.
        System.arraycopy(clipSpacePlanePointsArray, 0, planePointsArray, 0, clipSpacePlanePointsArray.length);
        // Projects 8 points of stride 3 in place. With the inverse of setToOrtho2D(0, 0, 270,
        // 480), as in MathTest, corner 0 (-1,-1,-1) ends at (0,0,0) and corner 6 (1,1,1) ends at
        // (270,480,-1).
        Matrix4.prj(matrix.val, planePointsArray, 0, 8, 3);
        // j steps by 3 through planePointsArray, so point i reads planePointsArray[3i..3i+2].
        int i = 0;
        for (int j = 0; i < 8; j += 3) {
            Vector3 p = this.planePoints[i];
            p.x = planePointsArray[j];
            p.y = planePointsArray[(j + 1)];
            p.z = planePointsArray[(j + 2)];
            i++;
        }

        // Each plane uses three corners sharing one face; the order of the three sets the sign of
        // the normal, so swapping two flips the plane.
        this.planes[0].set(this.planePoints[1], this.planePoints[0], this.planePoints[2]);
        // Plane 0 above takes the clip-space z = -1 face, and planes 1 to 5 take z = +1, x = -1, x
        // = +1, y = +1 and y = -1. With MathTest's orthographic inverse every normal faces the
        // inside, and plane 3's is (-1,0,0).
        this.planes[1].set(this.planePoints[4], this.planePoints[5], this.planePoints[7]);
        this.planes[2].set(this.planePoints[0], this.planePoints[4], this.planePoints[3]);
        this.planes[3].set(this.planePoints[5], this.planePoints[1], this.planePoints[6]);
        this.planes[4].set(this.planePoints[2], this.planePoints[3], this.planePoints[6]);
        this.planes[5].set(this.planePoints[4], this.planePoints[0], this.planePoints[1]);
    }
}
