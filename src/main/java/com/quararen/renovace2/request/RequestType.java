/*
 * Request kinds a builder carries in its method field.
 */
package com.quararen.renovace2.request;

public enum RequestType {
    Get,
    Post,
    Put,
    Delete,
    Download,
    Body,
    UploadFile
}
