/*
 * Gson model of a driver. When Gson serializes only Expose fields, all six fields map to JSON,
 * with entity_id and on_duty taken from snake_case keys. A missing int or boolean key leaves the
 * field at 0 or false.
 */
package com.misaro.app.model.task;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Task Driver info
 */
public class TaskDriver implements Serializable {

    public static final long serialVersionUID = 1L;

    @Expose
    @SerializedName("entity_id")
    public int entityId;

    @Expose
    public String mobile;

    @Expose
    public String email;

    @Expose
    public Double latitude;

    @Expose
    public Double longitude;

    @Expose
    @SerializedName("on_duty")
    public boolean onDuty;

}
