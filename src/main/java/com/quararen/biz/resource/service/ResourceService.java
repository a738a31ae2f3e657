/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.quararen.biz.resource.service;

class ResourceService {
}
