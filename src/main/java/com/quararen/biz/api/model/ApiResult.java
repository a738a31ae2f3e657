package com.quararen.biz.api.model;

import com.quararen.renovace2.HttpResult;

/**
 * Api 结果类
 */

public class ApiResult<T> extends HttpResult<T> {

}
