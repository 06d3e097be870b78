/*
 * One row of a distance matrix, holding that row's element cells.
 */
package com.misaro.app.model;

import java.util.List;

public class DistMatrixRow {
    public List<DistMatrixElement> elements;
}
