// Stand-in for Baidu Mobstat (analytics SDK, not served by any registry): log sending strategies.
package com.baidu.mobstat;

public enum SendStrategyEnum {
    APP_START, ONCE_A_DAY, SET_TIME_INTERVAL
}
