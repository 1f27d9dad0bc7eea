/*
 * Declares a height and a width, both as float.
 */
package com.fenrenex.quantum.quantummobilsatis;

public interface ScreenInterface {

    float getHeight();

    float getWidth();
}
