/*
 * Class-retained marker placed on the load methods that GiftLoader.parseObject looks up by name.
 */
package com.quararen.biz.giftanim;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface DoNotMinify {
}
