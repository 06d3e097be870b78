/*
 * One cell of a distance matrix: a distance, a duration and a status string.
 */
package com.misaro.app.model;

public class DistMatrixElement {
    public DistMatrixValue distance;
    public DistMatrixValue duration;

    //"status" : "OK",
    public String status;
}
