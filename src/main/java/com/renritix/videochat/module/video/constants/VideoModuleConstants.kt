/*
 * Declares an empty class with no fields, methods or constants.
 */
package com.renritix.videochat.module.video.constants

class VideoModuleConstants {
}
