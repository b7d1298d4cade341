package com.qualalix.huigujia2.event;

/**
 * 作废订单
 */
@Deprecated
public class OnDiscardOrderEvent {
}
