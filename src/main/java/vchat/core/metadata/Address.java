/*
 * A serializable address made of the province and city names.
 */
package vchat.core.metadata;

import java.io.Serializable;

/**
 * 地址
 */
public class Address implements Serializable {
    public String province;
    public String city;
}
