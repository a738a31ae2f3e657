/*
 * Chooses whether a type is resolved for the wrapper or the payload.
 */
package com.quararen.renovace2;

/**
 * 需要解析类型的目标：结果包装类或数据本身
 */
public enum TypeTarget {
    Result,
    Data
}
