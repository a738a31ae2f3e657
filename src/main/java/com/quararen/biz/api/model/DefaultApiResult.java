package com.quararen.biz.api.model;

/**
 * 默认Api返回类型
 */

public class DefaultApiResult extends ApiResult {

}
