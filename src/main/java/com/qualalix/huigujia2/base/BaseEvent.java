package com.qualalix.huigujia2.base;

/**
 * Never posted: it gives BaseActivity and BaseFragment a subscriber method, so EventBus.register
 * accepts every subclass.
 */
public class BaseEvent {
}
