/*
 * Carries no data; receivers act on its type alone.
 */
package com.qualalix.huigujia2.event;

public class OnGotoEvalResultEvent {
}
