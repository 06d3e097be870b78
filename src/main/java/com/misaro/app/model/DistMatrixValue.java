/*
 * A measured quantity, given as a number together with its display text.
 */
package com.misaro.app.model;

public class DistMatrixValue {
    public int value;
    public String text;
}
