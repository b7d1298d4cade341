package com.qualalix.huigujia2.model;

/**
 * Report entry of an evaluation; no field is read by the app.
 */
public class EvalReportInfo extends BaseModel {
}
