package com.calvevo.base;

/**
 * 标记类
 */

public interface Marker {

}
