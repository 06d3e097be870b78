/*
 * Top-level distance-matrix response: a status, an error message and the result rows.
 */
package com.misaro.app.model;

import java.util.List;

public class GoogleResult {

    public String status;
    public String error_message;
    public List<DistMatrixRow> rows;
}
