/*
 * Vector operations add, sub and nor, typed to return T so that calls can chain.
 */
package com.badlogic.gdx.math;

/**
 * The part of libGDX's vector interface that the project's Vector3 implements.
 */
public interface Vector<T extends Vector<T>> {
    T add(T v);

    T nor();

    T sub(T v);
}
