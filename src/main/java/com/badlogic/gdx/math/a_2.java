package com.badlogic.gdx.math;

/**
 * Holds eight corner points in b and six planes rebuilt from them by update(); a new instance
 * starts with zero-normal planes until update() runs.
 */
public class a_2 {
    public final Plane[] planes = new Plane[6];
    public final Vector3[] b = { new Vector3(), new Vector3(),
            new Vector3(), new Vector3(), new Vector3(), new Vector3(),
            new Vector3(), new Vector3() };
    protected final float[] c = new float[24];
    /**
     * Corners of the cube spanning -1..1 on each axis; indices 0-3 lie at z = -1 and 4-7 at z =
     * +1.
     */
    protected final static Vector3[] d = {
            new Vector3(-1, -1, -1), new Vector3(1, -1, -1),
            new Vector3(1, 1, -1), new Vector3(-1, 1, -1), new Vector3(-1, -1, 1),
            new Vector3(1, -1, 1), new Vector3(1, 1, 1), new Vector3(-1, 1, 1) };
    /**
     * The same corners flattened as x,y,z triples: 8 corners give 24 floats.
     */
    protected final static float[] e = new float[24];
    static {
        int idx = 0;
        for (Vector3 corner : d) {
            e[idx++] = corner.x;
            e[idx++] = corner.y;
            e[idx++] = corner.z;
        }
        new Vector3();
    }

    public a_2() {
        for (int i = 0; i < 6; i++)
            this.planes[i] = new Plane(new Vector3(), 0);
    }

    public void update(Matrix4 matrix) {
        // Copy is needed on every call because prj overwrites c in place; skipping it would
        // transform already transformed points.
        System.arraycopy(e, 0, c, 0, e.length);
        Matrix4.prj(matrix.val, c, 0, 8, 3);
        // j steps by 3 through c, so point i reads c[3i..3i+2].
        int i = 0;
        for (int j = 0; i < 8; j += 3) {
            Vector3 p = this.b[i];
            p.x = c[j];
            p.y = c[(j + 1)];
            p.z = c[(j + 2)];
            i++;
        }

        // Each plane uses three corners sharing one face; the order of the three sets the sign of
        // the normal, so swapping two flips the plane.
        this.planes[0].set(this.b[1], this.b[0], this.b[2]);
        this.planes[1].set(this.b[4], this.b[5], this.b[7]);
        this.planes[2].set(this.b[0], this.b[4], this.b[3]);
        this.planes[3].set(this.b[5], this.b[1], this.b[6]);
        this.planes[4].set(this.b[2], this.b[3], this.b[6]);
        this.planes[5].set(this.b[4], this.b[0], this.b[1]);
    }
}
