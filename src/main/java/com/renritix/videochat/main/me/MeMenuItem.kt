/*
 * Menu entry: a title matched on click, plus an icon resource id.
 */
package com.renritix.videochat.main.me

class MeMenuItem(tittle:String,iconId:Int){
    val title = tittle
    val iconId  = iconId
}
